package feature.configure.panels.custom.monitored_panels;

import jcolumn.Column;

/**
 * The panel where the columns of a monitored table are chosen and ordered; it lists them wrapped
 * with their sort priority.
 */
public class ColumnLayoutPanel {

    /** A column as the panel lists it, with the priority by which it is sorted in the list. */
    public static class ColumnWrapper extends Column {
        private final Column column;
        private final int sortPriority;

        public ColumnWrapper(Column column, int sortPriority) {
            super(column.getId(), column.getCategories());
            this.column = column;
            this.sortPriority = sortPriority;
        }

        public Column getColumn() {
            return column;
        }

        public int getSortPriority() {
            return sortPriority;
        }
    }
}
