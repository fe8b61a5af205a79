package jclient.popup;

import java.awt.Component;

import pelbetec.selection.Context;

/**
 * The context menu of a ticker row, for the account of the table it is shown on.
 */
public class TickerPopupMenu extends RowPopupMenu {
    /**
     * The constructor is private, so menus are only made through create.
     */
    private TickerPopupMenu() {
    }

    /** A ticker menu for the component's rows, in the given selection context. */
    public static TickerPopupMenu create(Component owner, Object account, Context context) {
        return new TickerPopupMenu();
    }
}
