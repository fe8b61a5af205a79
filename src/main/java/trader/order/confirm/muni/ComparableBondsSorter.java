package trader.order.confirm.muni;

import java.util.Comparator;

import elrelin.ColumnIdEnum;

import jcolumn.sort.SortSpec;

/**
 * The sortable model of a comparable-bonds table: it gives the order of its rows by one bond field.
 */
public interface ComparableBondsSorter extends SortSpec {

    /**
     * A raw Comparator, so the caller must know what type of value the column holds.
     */
    Comparator comparatorFor(ColumnIdEnum column);
}
