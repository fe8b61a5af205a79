package feature.details.common;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import feature.details.common.filter.ItemHandler;

/**
 * The items of a group in the order details, in the order they show; listeners hear of items
 * added and removed.
 */
public class ItemList {
    private final List<ItemDescriptor> items = new ArrayList<>();
    private final List<ListDataListener> listeners = new ArrayList<>();

    public int size() {
        return items.size();
    }

    public ItemDescriptor get(int index) {
        return items.get(index);
    }

    public void add(ItemDescriptor item) {
        items.add(item);
        // The new item is always last, so the event covers that one index.
        int index = items.size() - 1;
        fire(new ListDataEvent(this, ListDataEvent.INTERVAL_ADDED, index, index));
    }

    public boolean remove(ItemDescriptor item) {
        // Only the first equal item is removed; an absent item fires nothing and returns false.
        int index = items.indexOf(item);
        if (index < 0) {
            return false;
        }
        items.remove(index);
        fire(new ListDataEvent(this, ListDataEvent.INTERVAL_REMOVED, index, index));
        return true;
    }

    public void addListener(ListDataListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ListDataListener listener) {
        listeners.remove(listener);
    }

    /** Hands each item to the handler, over a copy so the handler may change the list. */
    public void visit(ItemHandler handler) {
        for (ItemDescriptor item : new ArrayList<>(items)) {
            handler.onChange(item);
        }
    }

    private void fire(ListDataEvent event) {
        // Listeners are walked over a copy, so one may add or remove listeners while being told.
        for (ListDataListener listener : new ArrayList<>(listeners)) {
            // Anything not an addition is reported as a removal; only these two types are fired.
            if (event.getType() == ListDataEvent.INTERVAL_ADDED) {
                listener.intervalAdded(event);
            } else {
                listener.intervalRemoved(event);
            }
        }
    }
}
