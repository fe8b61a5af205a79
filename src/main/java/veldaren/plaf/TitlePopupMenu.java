package veldaren.plaf;

import javax.swing.Action;

import veldaren.ThemedPopupMenu;

/**
 * The right-click menu of a title pane: restore, minimize, maximize and close, each enabled as the
 * matching title button is.
 */
class TitlePopupMenu extends ThemedPopupMenu {
    final BladeTitlePane pane;

    /** The second argument is unused. */
    TitlePopupMenu(BladeTitlePane pane, Object unused) {
        this.pane = pane;
        // Brought up to date first, so the actions' enabled states match the window when the items
        // are built.
        pane.refreshWindowState();
        // Items in order: maximize, minimize, restore, then close after the separator; an absent
        // action leaves no item.
        addIfPresent(BladeTitlePane.getMaximizeActionOf(pane));
        TitleButton min = BladeTitlePane.getMinButton(pane);
        addIfPresent(min == null ? null : min.getAction());
        addIfPresent(BladeTitlePane.getRestoreActionOf(pane));
        addSeparator();
        TitleButton close = BladeTitlePane.getCloseButton(pane);
        addIfPresent(close == null ? null : close.getAction());
        finishInit();
    }

    private void addIfPresent(Action action) {
        if (action != null) {
            add(action);
        }
    }
}
