package jclient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import feature.subscription.SubscriptionSlot;

import jfix.ComboDescriptor;

/**
 * The market depth subscriptions the session may hold at once: each contract (by conid) holds at
 * most one slot; a slot can be locked so its window is not replaced by another contract.
 */
public class DeepSlots {
    /** The number of market depth lines a session holds by default. */
    public static final int DEFAULT_CAPACITY = 3;

    private final int capacity;
    private final Map<Integer, SubscriptionSlot> slots = new HashMap<Integer, SubscriptionSlot>();
    /**
     * Locks are kept by conid apart from the slots; a conid can be locked while it holds no slot.
     */
    private final Set<Integer> locked = new HashSet<Integer>();

    public DeepSlots() {
        this(DEFAULT_CAPACITY);
    }

    /**
     * A capacity of zero or less makes every acquire answer NO_SLOT.
     */
    public DeepSlots(int capacity) {
        this.capacity = capacity;
    }

    /**
     * The slot of the conid: the one it holds, else a free one; NO_SLOT when all are taken. The
     * combo and the current slot do not change the choice.
     */
    public synchronized Object acquire(int conid, ComboDescriptor combo, Object current) {
        // A conid that already holds a slot gets that same slot back, so repeated calls never take
        // a second one.
        Integer key = Integer.valueOf(conid);
        SubscriptionSlot slot = slots.get(key);
        if (slot != null) {
            return slot;
        }
        // The lowest free index is taken; e.g. with capacity 3 and slots 0 and 2 held, a new conid
        // gets 1.
        for (int i = 0; i < capacity; i++) {
            if (!isTaken(i)) {
                slot = new SubscriptionSlot(i);
                slots.put(key, slot);
                return slot;
            }
        }
        // Nothing is recorded when every index is taken; locks are not consulted in the choice.
        return SubscriptionSlot.NO_SLOT;
    }

    private boolean isTaken(int index) {
        for (SubscriptionSlot slot : slots.values()) {
            if (slot.getIndex() == index) {
                return true;
            }
        }
        return false;
    }

    /**
     * Frees the slot and drops the lock together, so a later acquire of this conid starts
     * unlocked.
     */
    public synchronized void release(int conid) {
        slots.remove(Integer.valueOf(conid));
        locked.remove(Integer.valueOf(conid));
    }

    public synchronized void setLocked(int conid, boolean lock) {
        if (lock) {
            locked.add(Integer.valueOf(conid));
        } else {
            locked.remove(Integer.valueOf(conid));
        }
    }

    /** True when the slot of the contract is locked; no contract is never locked. */
    public synchronized boolean isLocked(Contract2 contract) {
        return contract != null && locked.contains(Integer.valueOf(contract.getConid()));
    }
}
