package pelbetec.selection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import jclient.Order;

/**
 * The items a hotkey acts on, in the order they were selected, with the selection they came from
 * and the key of the windows they open.
 */
public class SelectionList implements Iterable<SelectionItem> {
    private final SelectionItem[] items;
    private final Selection context;
    private final SelectionKey key;

    public SelectionList(Selection selection) {
        // Selection builds a new array here, so this list is fixed at construction.
        this.items = selection.getItems();
        this.context = selection;
        this.key = new SelectionKey(selection.getGroup());
    }

    public boolean isEmpty() {
        return items.length == 0;
    }

    public int size() {
        return items.length;
    }

    public Object get(int index) {
        // Throws when the index is outside 0 to size minus 1.
        return items[index];
    }

    public SelectionItem[] getItems() {
        return items;
    }

    public Selection getContext() {
        return context;
    }

    public SelectionKey getKey() {
        return key;
    }

    public boolean hasOrders() {
        // Builds the whole orders array on each call.
        return getOrders().length > 0;
    }

    /** The orders among the items. */
    public Order[] getOrders() {
        List orders = new ArrayList();
        for (int i = 0; i < items.length; i++) {
            // Null items and items without an order are skipped. Two items and one order give one
            // element.
            if (items[i] != null && items[i].getOrder() != null) {
                orders.add(items[i].getOrder());
            }
        }
        return (Order[]) orders.toArray(new Order[orders.size()]);
    }

    @Override
    public Iterator<SelectionItem> iterator() {
        // The iterator's remove is unsupported, since the list has the array's fixed size.
        return Arrays.asList(items).iterator();
    }
}
