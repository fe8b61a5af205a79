package jcolumn;

import veldaren.wintab.WintabColorSchemaStyle;

/**
 * A layout kind given by its two lists of default columns: the primary (ticker) side and the
 * secondary (order) side. Its layouts are not for trading.
 */
public class StandardLayoutKind extends LayoutKind {
    private final int[] leftColumnIds;
    private final int[] rightColumnIds;

    public StandardLayoutKind(String name, int[] leftColumnIds, int[] rightColumnIds) {
        this(name, leftColumnIds, rightColumnIds, false);
    }

    public StandardLayoutKind(String name, int[] leftColumnIds, int[] rightColumnIds, boolean special) {
        super(name, special);
        // Null lists become EMPTY_COLUMN_IDS, so the length checks below never see null.
        this.leftColumnIds = leftColumnIds != null ? leftColumnIds : EMPTY_COLUMN_IDS;
        this.rightColumnIds = rightColumnIds != null ? rightColumnIds : EMPTY_COLUMN_IDS;
    }

    @Override
    public boolean isTradable() {
        // The kind is never tradable, whatever columns it has.
        return false;
    }

    @Override
    protected int[] getLeftColumnIds() {
        // The stored array is returned and was never copied, so changing it changes the kind's
        // defaults.
        return leftColumnIds;
    }

    @Override
    protected int[] getRightColumnIds() {
        return rightColumnIds;
    }

    @Override
    public boolean supportsLeftSide() {
        // A side with no default columns is unsupported, so passing null or an empty array turns
        // that side off.
        return leftColumnIds.length > 0;
    }

    @Override
    public boolean supportsRightSide() {
        return rightColumnIds.length > 0;
    }

    public boolean isSortable() {
        return false;
    }

    public boolean isResizable() {
        return true;
    }

    public boolean isCollapsible() {
        return false;
    }

    public boolean isSummary() {
        return false;
    }

    public boolean isEditable() {
        return false;
    }

    /** True for kinds whose columns are narrower than their usual widths. */
    public boolean isScaled() {
        return false;
    }

    /** True for kinds whose table fills the width of its window. */
    public boolean isFullWidth() {
        // This defaults to true, unlike the other flags here.
        return true;
    }

    /** True for the columns the kind marks specially; none by default. */
    public boolean isFlagged(int columnId) {
        return false;
    }

    public WintabColorSchemaStyle getColorSchemaStyle() {
        return WintabColorSchemaStyle.DEFAULT;
    }

    /** A new layout with the kind's default columns. */
    public Layout createDefaultLayout() {
        return createLayout();
    }
}
