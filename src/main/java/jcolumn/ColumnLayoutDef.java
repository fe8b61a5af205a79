package jcolumn;

/**
 * A layout kind given by its primary and secondary default columns, whose subclasses set up the
 * order columns of each new layout, name the frozen columns, say which columns are hidden and
 * whether rows get a colour bar.
 */
public class ColumnLayoutDef extends StandardLayoutKind {

    public ColumnLayoutDef(String name, int[] primaryColumnIds, int[] secondaryColumnIds) {
        super(name, primaryColumnIds, secondaryColumnIds);
    }

    /** A new layout with the default columns; its order columns are then set up. */
    @Override
    public Layout createLayout() {
        Layout layout = super.createLayout();
        // The hook runs after super has filled in the default columns, so a subclass sees the
        // default secondary set and may change it.
        setupColumns(layout.getSecondaryColumns());
        return layout;
    }

    /** Hook to set up the order columns of a new layout; the base leaves them as they are. */
    public void setupColumns(Columns columns) {
    }

    /** Indexes of the columns that stay in place when the table scrolls sideways; none here. */
    protected int[] getFrozenColumns() {
        // Subclasses return their own indexes to freeze columns.
        return EMPTY_COLUMN_IDS;
    }

    /** Whether the column is hidden, given its flags; the base hides none. */
    public boolean isColumnHidden(int columnId, ColumnSet flags) {
        // The base ignores both the id and the flags.
        return false;
    }

    /** Whether the rows of the layout's table start with a colour bar. */
    public boolean hasColorBar() {
        return false;
    }
}
