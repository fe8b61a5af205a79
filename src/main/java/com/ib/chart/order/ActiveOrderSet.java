package com.ib.chart.order;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The working orders of a chart, in price order for stepping from one to the next.
 */
class ActiveOrderSet {
    private final List<ChartOrder> orders = new ArrayList<ChartOrder>();

    boolean contains(ChartOrder o) { return orders.contains(o); }

    void addOrder(ChartOrder o) { orders.add(o); }

    void remove(ChartOrder o) { orders.remove(o); }

    void clear() { orders.clear(); }

    boolean isEmpty() { return orders.isEmpty(); }

    int size() { return orders.size(); }

    /**
     * Returns a copy, so callers may iterate while orders are added or removed.
     */
    Collection getOrders() { return new ArrayList<ChartOrder>(orders); }

    /** The selection stays while the order is still working; else nothing is selected. */
    ChartOrder resolveSelection(ChartOrder selected) {
        return selected != null && orders.contains(selected) ? selected : null;
    }

    /**
     * The next order up (dir > 0) or down by price from the selected one, wrapping around; with no
     * selection the lowest (dir > 0) or highest order. Null when there are none.
     */
    ChartOrder getAdjacent(ChartOrder selected, int dir) {
        if (orders.isEmpty())
            return null;
        List<ChartOrder> sorted = new ArrayList<ChartOrder>(orders);
        // The copy is sorted by ChartOrder's natural order; the stored list keeps insertion order.
        Collections.sort(sorted);
        int n = sorted.size();
        int i = selected == null ? -1 : sorted.indexOf(selected);
        // A selection that is no longer in the set counts as no selection.
        if (i < 0)
            return dir > 0 ? sorted.get(0) : sorted.get(n - 1);
        int step = dir > 0 ? 1 : -1;
        // Adding n before the second modulo keeps the index from going negative: i = 0, step -1, n
        // = 4 gives (-1 % 4 + 4) % 4 = 3, the last order.
        return sorted.get(((i + step) % n + n) % n);
    }
}
