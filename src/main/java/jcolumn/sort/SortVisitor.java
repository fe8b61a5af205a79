package jcolumn.sort;

import java.util.Comparator;
import java.util.Map;

import jclient.RowList;
import jclient.record.SortSpec;

import jcolumn.Column;

import jtable.basic.ItemRows;

/**
 * Sorts the rows of each group on its own: the row opening the group stays first, the rest is
 * sorted as a page.
 */
class SortVisitor implements RowsVisitor {
    final OrderTickerSorterAlgo algo;
    final ItemRows rows;
    final RowList sortedRows;
    final Column column;
    final Comparator comparator;
    final Map ordersById;
    final Map groupsByLevel;
    final SortSpec sortSpec;

    SortVisitor(OrderTickerSorterAlgo algo, ItemRows rows, RowList sortedRows, Column column, Comparator comparator,
            Map ordersById, Map groupsByLevel, SortSpec sortSpec) {
        this.algo = algo;
        this.rows = rows;
        this.sortedRows = sortedRows;
        this.column = column;
        this.comparator = comparator;
        this.ordersById = ordersById;
        this.groupsByLevel = groupsByLevel;
        this.sortSpec = sortSpec;
    }

    /**
     * Example: a group at rows 3 to 7 keeps row 3 first, and the page from 4 on is sorted.
     */
    public void addGroup(int start, int end) {
        // An out-of-range start adds no opening row, but the page still begins at start + 1.
        if (start >= 0 && start < rows.size()) {
            sortedRows.add(rows.get(start));
        }
        sortedRows.addAll(algo.sortPage(rows, column, comparator, start + 1, end, ordersById, groupsByLevel, sortSpec));
    }
}
