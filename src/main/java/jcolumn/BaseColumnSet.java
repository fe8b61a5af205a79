package jcolumn;

/**
 * A named set of columns whose default ids are its float, integer and enum value columns. A new
 * layout gets the default ids on its primary side; subclasses set those up, add their default
 * columns and their extra columns, and say whether users may customize the set and whether a
 * totals row is shown.
 */
public class BaseColumnSet extends StandardLayoutKind {
    private final int[] floatOptions;
    private final int[] intOptions;
    private final int[] enumOptions;

    public BaseColumnSet(String name, int[] floatOptions, int[] intOptions, int[] enumOptions) {
        // Both sides start empty; getLeftColumnIds supplies the default ids in place of the left
        // side.
        super(name, EMPTY_COLUMN_IDS, EMPTY_COLUMN_IDS);
        // A null array counts as no columns of that kind, so the arrays below are never null.
        this.floatOptions = floatOptions != null ? floatOptions : EMPTY_COLUMN_IDS;
        this.intOptions = intOptions != null ? intOptions : EMPTY_COLUMN_IDS;
        this.enumOptions = enumOptions != null ? enumOptions : EMPTY_COLUMN_IDS;
    }

    @Override
    protected int[] getLeftColumnIds() {
        return getDefaultColumnIds();
    }

    @Override
    public boolean supportsLeftSide() {
        return true;
    }

    /** The float, integer and enum column ids, in that order. */
    protected int[] getDefaultColumnIds() {
        // For example, 2 float, 1 integer and 3 enum ids give 6 slots: floats at 0-1, the integer
        // at 2, the enums at 3-5.
        int[] ids = new int[floatOptions.length + intOptions.length + enumOptions.length];
        System.arraycopy(floatOptions, 0, ids, 0, floatOptions.length);
        System.arraycopy(intOptions, 0, ids, floatOptions.length, intOptions.length);
        System.arraycopy(enumOptions, 0, ids, floatOptions.length + intOptions.length, enumOptions.length);
        return ids;
    }

    /**
     * A new layout: the default ids on the primary side, set up by setupColumns, then the default
     * columns, and the extra columns.
     */
    @Override
    public Layout createLayout() {
        Layout layout = super.createLayout();
        // setupColumns runs before addDefaultColumns, so it sees the primary columns exactly as
        // the base layout made them.
        setupColumns(layout.getPrimaryColumns());
        addDefaultColumns(layout.getPrimaryColumns());
        addExtraColumns(layout.getExtraColumns());
        return layout;
    }

    /** Hook to set up the primary columns of a new layout; the base keeps the default ids. */
    public void setupColumns(Columns columns) {
    }

    /** Hook to add extra columns to a new layout; the base adds none. */
    public void addExtraColumns(Columns columns) {
    }

    public boolean allowsCustomization() {
        return true;
    }

    public boolean showsTotals() {
        return true;
    }

    /** Whether the set comes with the program rather than from the user. */
    public boolean isBuiltIn() {
        return false;
    }
}
