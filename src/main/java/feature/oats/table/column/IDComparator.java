package feature.oats.table.column;

import feature.oats.data.ReportRecord;

import java.util.Comparator;

import jcolumn.sort.ColumnSorter;

/**
 * Orders records by the sort key of the column; a row that is not a record has no key and sorts
 * first.
 */
class IDComparator implements Comparator {
    IDComparator(AbstractIDColumn column) {
        this.column = column;
    }

    final AbstractIDColumn column;

    public final int compare(Object row1, Object row2) {
        // A row that is not a record gets a null key.
        Comparable k1 = row1 instanceof ReportRecord ? this.column.getSortKey((ReportRecord) row1) : null;
        Comparable k2 = row2 instanceof ReportRecord ? this.column.getSortKey((ReportRecord) row2) : null;
        // Both keys go to ColumnSorter.compare; a record whose key is null sorts like a non-record
        // row.
        return ColumnSorter.compare(k1, k2);
    }
}
