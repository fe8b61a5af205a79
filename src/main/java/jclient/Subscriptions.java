package jclient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import torlerel.TickTag;

/**
 * Returned by {@link Contract2#getSubscriptions()}: the tick listeners registered on a contract,
 * per tick tag.
 */
public class Subscriptions {
    /**
     * A tag's list exists only while it holds a listener, because remove and removeAll drop lists
     * that become empty.
     */
    private final Map<TickTag, List<TickListener>> listeners = new HashMap<TickTag, List<TickListener>>();

    /** Registers the listener for the tag; a repeat registration is kept once. */
    public synchronized void addListener(TickTag tag, TickListener listener) {
        List<TickListener> list = listeners.get(tag);
        if (list == null) {
            list = new ArrayList<TickListener>();
            listeners.put(tag, list);
        }
        // contains uses equals, so a listener equal to one already held counts as a repeat.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    /** Registers the listener for each of the tags. */
    public void subscribe(TickTag[] tags, TickListener listener) {
        // Each tag takes the lock separately, so another thread may see some tags registered
        // before the rest.
        for (TickTag tag : tags) {
            addListener(tag, listener);
        }
    }

    /** Takes the listener off each of the tags. */
    public void unsubscribe(TickTag[] tags, TickListener listener) {
        for (TickTag tag : tags) {
            remove(tag, listener);
        }
    }

    /** Takes the listener off every tag. */
    public synchronized void removeAll(TickListener listener) {
        // Removing through the iterator drops empty lists during the scan without a
        // ConcurrentModificationException.
        for (Iterator<List<TickListener>> it = listeners.values().iterator(); it.hasNext();) {
            List<TickListener> list = it.next();
            list.remove(listener);
            if (list.isEmpty()) {
                it.remove();
            }
        }
    }

    public synchronized boolean contains(TickTag tag, TickListener listener) {
        List<TickListener> list = listeners.get(tag);
        return list != null && list.contains(listener);
    }

    /** The same as addListener: the listener asks for the tag's ticks. */
    public void addTag(TickTag tag, TickListener listener) {
        addListener(tag, listener);
    }

    /** The same as remove. */
    public void removeTag(TickTag tag, TickListener listener) {
        remove(tag, listener);
    }

    public synchronized void remove(TickTag tag, TickListener listener) {
        List<TickListener> list = listeners.get(tag);
        if (list != null) {
            list.remove(listener);
            if (list.isEmpty()) {
                listeners.remove(tag);
            }
        }
    }

    /**
     * Generic ticks by key, kept apart from the listeners. A key holds one tag, and a later
     * addTick under that key replaces it.
     */
    private final Map<String, TickTag> ticks = new HashMap<String, TickTag>();

    /** Adds a generic tick to the contract's subscription under the key. */
    public synchronized void addTick(TickTag tag, String key) {
        ticks.put(key, tag);
    }

    /** Removes the tick added under the key, if it is that tick. */
    public synchronized void removeTick(TickTag tag, String key) {
        // The check is by identity, so a remove with an older tag leaves a newer tick put under
        // the same key.
        if (ticks.get(key) == tag) {
            ticks.remove(key);
        }
    }

    public synchronized TickTag getTick(String key) {
        return ticks.get(key);
    }
}
