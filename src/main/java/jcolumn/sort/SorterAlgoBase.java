package jcolumn.sort;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

import jclient.ColumnRow;
import jclient.Order;
import jclient.RowList;
import jclient.SortContext;
import jclient.record.SortSpec;

import jcolumn.Column;

import jtable.basic.ItemRows;

/**
 * Base of the ways the rows of a page are sorted. Order rows are grouped by their level: the id
 * of the parent order, or of the order itself for a top order.
 */
public abstract class SorterAlgoBase {
    /**
     * SortSpec in this class is jclient.record.SortSpec, not the SortSpec of this package.
     */
    private final SortContext context;

    protected SorterAlgoBase(SortContext context) {
        this.context = context;
    }

    public SortContext getContext() {
        return context;
    }

    /** Looks the rows over before they are sorted; nothing by default. */
    public void prepare(ItemRows rows) {
    }

    /** The rows in the order the algorithm keeps them; as they are by default. */
    public ItemRows sortRows(ItemRows rows) {
        return rows;
    }

    /** The rows sorted by the column with the comparator. */
    public abstract ItemRows sort(ItemRows rows, Column column, Comparator comparator, SortSpec sortSpec);

    protected boolean hasOrder(ColumnRow row) {
        return row.getOrder() != null;
    }

    /** A condensed row, shown within another row. */
    protected boolean isHidden(ColumnRow row) {
        return row.isHidden();
    }

    /** The level of an order row: the id of its parent order, or its own id for a top order. */
    protected long groupKey(ColumnRow row) {
        // Call only when hasOrder is true; a row without an order throws NullPointerException
        // here.
        Order order = row.getOrder();
        Order parent = order.getParent();
        // A parent and its children share a key: a child of order 12 and order 12 itself both give
        // 12.
        return parent != null ? parent.getId() : order.getId();
    }

    /** Whether the row has a value in the column, so that it takes part in the sort by it. */
    protected boolean matches(Column column, ColumnRow row, SortSpec sortSpec) {
        // A null column matches no row.
        return column != null && column.getValue(row) != null;
    }

    /**
     * Puts the indexed order rows that the sort left out back in: each right after the row of its
     * parent order, or at the end when that row is not there.
     */
    protected RowList finishRows(RowList rows, Map ordersById, Map groupsByLevel) {
        for (Iterator it = ordersById.values().iterator(); it.hasNext();) {
            ColumnRow row = (ColumnRow) it.next();
            // Rows already placed are skipped, so no row is added twice.
            if (row == null || rows.contains(row)) {
                continue;
            }
            int index = indexOfParent(rows, row.getOrder());
            if (index >= 0) {
                // Each missing child goes right after its parent, so children found later come
                // first: with the parent at 2, A then B leaves B at 3 and A at 4.
                rows.add(index + 1, row);
            } else {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Parent orders are matched by identity, not equals; an order without a parent gives -1 and
     * goes to the end.
     */
    private static int indexOfParent(RowList rows, Order order) {
        Order parent = order == null ? null : order.getParent();
        if (parent == null) {
            return -1;
        }
        for (int i = 0; i < rows.size(); i++) {
            Object r = rows.get(i);
            if (r instanceof ColumnRow && ((ColumnRow) r).getOrder() == parent) {
                return i;
            }
        }
        return -1;
    }
}
