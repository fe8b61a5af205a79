package jcolumn.composite;

import jcolumn.Column;
import jcolumn.ColumnCategory;
import jcolumn.ColumnContextList;

/**
 * Columns whose colouring other columns borrow: DEFAULT colours a cell like a plain cell of the
 * row, with the layout's custom colours.
 */
public final class ColumnColorDonors {
    /** Not a shown column; its id is outside the column ids. */
    public static final Column DEFAULT = new Column(-1, 0, new ColumnContextList(ColumnCategory.EXCLUDED)) {
        // Empty header, as this column is never shown.
        @Override
        public String getHeaderText() {
            return "";
        }
    };

    private ColumnColorDonors() {
    }
}
