package trader.common;

import lannovio.BookWindow;
import lannovio.IRestrictedWindow;

import jclient.Contract;
import jclient.Order;
import jclient.OrderList;

import jutils.StringUtils;

import trader.common.tag.TabKeyToTabConversion;

/**
 * Replaces the active book window, named by the given label, by one for the new contract; the
 * user is asked first.
 */
class ReplaceWindowTask implements Runnable {
    final TraderWindow owner;
    final TabKeyToTabConversion tab;
    final String label;
    final IRestrictedWindow.Type type;
    final BookWindow window;
    final Contract contract;
    final Order order;
    final OrderList orderList;

    ReplaceWindowTask(TraderWindow owner, TabKeyToTabConversion tab, String label, IRestrictedWindow.Type type,
            BookWindow window, Contract contract, Order order, OrderList orderList) {
        this.owner = owner;
        this.tab = tab;
        this.label = label;
        this.type = type;
        this.window = window;
        this.contract = contract;
        this.order = order;
        this.orderList = orderList;
    }

    @Override
    public void run() {
        // Logged before reopening, so the log names the window even if reopening throws.
        StringUtils.log("Replacing " + label);
        // The old window, the new contract, the order and the type are what reopenWindow is given.
        owner.reopenWindow(window, contract, order, type, null);
    }
}
