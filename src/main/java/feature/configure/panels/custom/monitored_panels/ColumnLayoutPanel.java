package feature.configure.panels.custom.monitored_panels;

import jcolumn.Column;

/**
 * The panel where the columns of a monitored table are chosen and ordered; it lists them wrapped
 * with their sort priority.
 */
public class ColumnLayoutPanel {

    /** A column as the panel lists it, with the priority by which it is sorted in the list. */
    public static class ColumnWrapper extends Column {
        private final jtable.basic.IColumn column;
        private final int sortPriority;

        public ColumnWrapper(Column column, int sortPriority) {
            // The wrapper takes the column's id and categories, so it is listed as the column
            // itself.
            super(column.getId(), column.getCategories());
            this.column = column;
            this.sortPriority = sortPriority;
        }

        /** A summary column, which is no jcolumn column, listed under its own id. */
        public ColumnWrapper(jalrotor.summary.SummaryColumn column, int sortPriority) {
            // A summary column is listed without categories.
            super(column.getColId(), null);
            // Both kinds are kept as IColumn, so getColumn may return either.
            this.column = column;
            this.sortPriority = sortPriority;
        }

        public jtable.basic.IColumn getColumn() {
            return column;
        }

        public int getSortPriority() {
            return sortPriority;
        }
    }
}
