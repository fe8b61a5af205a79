package jclient.popup;

import java.awt.Point;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.CustomTable;
import jclient.Order;

import trader.common.hotkey.HotkeyHandler;

/**
 * The context menu of an order row: the popup hotkeys of the handler, run on the table whose
 * order row was clicked.
 */
public class ContractPopupMenu extends RowPopupMenu {
    private Order order;

    public ContractPopupMenu(HotkeyHandler hotkeyHandler) {
        super(hotkeyHandler);
    }

    /** Shows the menu for the order of the clicked row. */
    public void showFor(CustomTable table, Order order, Point point, ColumnRow row, Object selection, AppContext context) {
        // Stored before showing, so it is in place while the menu is open.
        this.order = order;
        showAt(table, point);
    }

    public boolean isPopupVisible() {
        return isVisible();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Cleared after the menu is released, so no reference to the order is kept.
        order = null;
    }
}
