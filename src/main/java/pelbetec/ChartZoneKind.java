package pelbetec;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import jclient.ColumnRow;

import belvalio.WindowGroup;

import pelbetec.selection.Context;
import pelbetec.selection.SelectedItem;
import pelbetec.selection.Selection;
import pelbetec.selection.SelectionFilter;
import pelbetec.selection.SelectionItem;

import trader.common.data.table.RowPredicate;

/**
 * A zone of a table's rows, such as the rows a chart shows; zones pick rows out of a table and
 * make selections of them.
 */
public interface ChartZoneKind {

    /** Whether the row lies in the zone. */
    boolean contains(ColumnRow row);

    /** Accepts the rows that lie in any of the zones. */
    static RowPredicate toFilter(final ChartZoneKind[] zones) {
        // The array is read on each test, not copied, so later changes to it change the filter; an
        // empty array accepts no row.
        return row -> {
            for (ChartZoneKind zone : zones) {
                if (zone.contains(row)) {
                    return true;
                }
            }
            return false;
        };
    }

    /**
     * The selection the rows make in the window's group: one selection of the rows the filter
     * accepts (all rows for no filter); none when no row is accepted.
     */
    static Selection[] resolve(ColumnRow[] rows, WindowGroup group, Window owner, SelectionFilter filter) {
        List<SelectionItem> items = new ArrayList<SelectionItem>();
        if (rows != null) {
            for (ColumnRow row : rows) {
                // Null rows are skipped, and a null filter accepts every row.
                if (row != null && (filter == null || filter.accept(row))) {
                    items.add(new SelectedItem(row, null, null));
                }
            }
        }
        // An empty array rather than a selection with no items, so callers only need to check the
        // length.
        if (items.isEmpty()) {
            return new Selection[0];
        }
        // Every accepted row goes into one selection; for example, rows a, null and b with no
        // filter give one selection of a and b.
        return new Selection[] { new Selection(items.toArray(new SelectionItem[items.size()]), Context.UNKNOWN, group) };
    }
}
