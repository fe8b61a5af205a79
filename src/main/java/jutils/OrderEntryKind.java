package jutils;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * A collection kept in the order of its comparator. Unlike a TreeSet it keeps items that compare
 * equal, each after those already there.
 */
public class OrderEntryKind extends AbstractCollection {
    private final Comparator comparator;
    private final List items = new ArrayList();

    public OrderEntryKind(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public boolean add(Object item) {
        // binarySearch may land on any equal item, not necessarily the last.
        int pos = Collections.binarySearch(items, item, comparator);
        if (pos < 0) {
            // A miss returns -(insertion point) - 1, so -3 means insert at index 2.
            pos = -(pos + 1);
        } else {
            // Steps past every equal item so the new one goes after them. Equal items keep the
            // order they were added in.
            while (pos < items.size() && comparator.compare(items.get(pos), item) == 0) {
                pos++;
            }
        }
        // Items never move relative to one another after insertion, and get(index) follows that
        // order.
        items.add(pos, item);
        return true;
    }

    public Object get(int index) {
        return items.get(index);
    }

    public Object first() {
        return items.isEmpty() ? null : items.get(0);
    }

    public Object last() {
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }

    @Override
    public Iterator iterator() {
        return items.iterator();
    }

    @Override
    public int size() {
        return items.size();
    }

    public Comparator comparator() {
        return comparator;
    }
}
