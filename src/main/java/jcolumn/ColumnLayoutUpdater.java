package jcolumn;

/**
 * Puts a layout into single description mode: the layout shows the single contract description
 * column (id 99), at the front when it did not show it yet. Frozen column sets are left as they
 * are.
 */
public class ColumnLayoutUpdater {
    private static final int SINGLE_DESC_COLUMN = 99;

    private final Layout source;

    public ColumnLayoutUpdater(Layout source) {
        this.source = source;
    }

    /** The layout the update was started from. */
    public Layout getSource() {
        return source;
    }

    public void update(Layout layout) {
        // A layout that already shows the column anywhere is left alone, so repeated updates add
        // it only once.
        if (layout == null || layout.hasColumn(SINGLE_DESC_COLUMN)) {
            return;
        }
        Columns columns = layout.getLeftColumns();
        // insertColumn throws on a frozen set, so frozen sets are skipped before the call.
        if (columns == null || columns.isFrozen()) {
            return;
        }
        // Listeners are told only when a column was really added; an unknown id adds nothing.
        if (columns.insertColumn(SINGLE_DESC_COLUMN)) {
            layout.fireLayoutChanged();
        }
    }
}
