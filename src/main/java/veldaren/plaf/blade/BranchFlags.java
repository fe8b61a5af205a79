package veldaren.plaf.blade;

import veldaren.ThemedPopupMenu;

/**
 * The arrow at the end of a bar of blade tabs. It is drawn by BladeArrowButtonUI (a plus sign
 * with one group of tabs, arrows with more) and opens its popup menu, if it has one, when
 * clicked.
 */
public class BranchFlags extends BladeTab {

    private ThemedPopupMenu popupMenu;
    private veldaren.Spacer spacer;

    public BranchFlags(BladeTabBar tabBar) {
        // Empty text: the UI draws the arrow, not a label.
        super(tabBar, "");
        setUI(new BladeArrowButtonUI());
        addMouseListener(new TabBarMouseHandler(this, tabBar));
    }

    /**
     * Places an optional gap (may be null) before the arrow; a previous gap is removed.
     */
    public void setSpacer(veldaren.Spacer spacer) {
        if (this.spacer != null) {
            // The old gap is taken out first, so at most one gap sits before the arrow.
            remove(this.spacer);
        }
        this.spacer = spacer;
        if (spacer != null) {
            add(spacer, java.awt.BorderLayout.WEST);
        }
        // Lays out again even when both the old and the new gap are null.
        revalidate();
    }

    public veldaren.Spacer getSpacer() {
        return spacer;
    }

    public void setPopupMenu(ThemedPopupMenu menu) {
        this.popupMenu = menu;
    }

    /** The arrow's popup menu, or null. */
    static ThemedPopupMenu popupMenuOf(BranchFlags arrow) {
        return arrow.popupMenu;
    }
}
