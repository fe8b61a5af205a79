package veldaren.plaf.blade;

import veldaren.ThemedPopupMenu;

/**
 * The arrow at the end of a bar of blade tabs. It is drawn by BladeArrowButtonUI (a plus sign
 * with one group of tabs, arrows with more) and opens its popup menu, if it has one, when
 * clicked.
 */
public class BranchFlags extends BladeTab {

    private ThemedPopupMenu popupMenu;

    public BranchFlags(BladeTabBar tabBar) {
        super(tabBar, "");
        setUI(new BladeArrowButtonUI());
        addMouseListener(new TabBarMouseHandler(this, tabBar));
    }

    public void setPopupMenu(ThemedPopupMenu menu) {
        this.popupMenu = menu;
    }

    /** The arrow's popup menu, or null. */
    static ThemedPopupMenu popupMenuOf(BranchFlags arrow) {
        return arrow.popupMenu;
    }
}
