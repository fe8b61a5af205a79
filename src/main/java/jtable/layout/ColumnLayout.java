package jtable.layout;

import jcolumn.Layout;

/**
 * The layout of one table, built over a shared base layout: it starts as a copy of the base and
 * keeps the table's own column edits.
 */
public class ColumnLayout extends Layout {
    private Layout baseLayout;

    public ColumnLayout(String name, Layout baseLayout) {
        super(name);
        this.baseLayout = baseLayout;
        if (baseLayout != null) {
            // The lists are copied, so the table's edits do not change the base's lists; the
            // column objects are shared.
            getPrimaryColumns().addAll(baseLayout.getPrimaryColumns());
            getSecondaryColumns().addAll(baseLayout.getSecondaryColumns());
            getExtraColumns().addAll(baseLayout.getExtraColumns());
            getHiddenColumns().addAll(baseLayout.getHiddenColumns());
            // The snapshot is taken only after all four lists are filled; a null base gives an
            // empty layout without one.
            takeSnapshot();
        }
    }

    /** The layout this one was built over. */
    public Layout getBaseLayout() {
        return baseLayout;
    }

    void setBaseLayout(Layout baseLayout) {
        this.baseLayout = baseLayout;
    }
}
