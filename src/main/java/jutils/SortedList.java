package jutils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A list kept in the comparator's order. Adding an item equal (by the comparator) to one held
 * replaces it.
 */
public class SortedList {
    private final List<Object> items = new ArrayList<>();
    private final Comparator comparator;

    public SortedList(Comparator comparator) {
        this.comparator = comparator;
    }

    @SuppressWarnings("unchecked")
    public synchronized AddResult add(Object item) {
        for (int i = 0; i < items.size(); i++) {
            // Only the first comparator-equal item is looked at. If it is also equal by equals,
            // the list is left unchanged.
            if (comparator.compare(items.get(i), item) == 0) {
                if (items.get(i).equals(item)) {
                    return AddResult.NO_CHANGE;
                }
                // Removed before the search below, so the insert index is found in the list
                // without it.
                items.remove(i);
                break;
            }
        }
        // Needs items already sorted by this comparator. The new item goes after any
        // comparator-equal ones still held.
        int index = StringUtils.findInsertIndex(items, item, comparator);
        items.add(index, item);
        return AddResult.INSERT;
    }

    public synchronized boolean remove(Object item) {
        // Found by equals, not by the comparator.
        return items.remove(item);
    }

    public synchronized Object get(int index) {
        return items.get(index);
    }

    public synchronized int indexOf(Object item) {
        return items.indexOf(item);
    }

    public synchronized int size() {
        return items.size();
    }
}
