package trader.common;

import lannovio.BookWindow;
import lannovio.IRestrictedWindow;

import jclient.Contract;
import jclient.Order;
import jclient.OrderList;

import pelbetec.selection.HotkeySelection;

/** Brings an open book window to the front and shows the order in it. */
class ActivateWindowTask implements Runnable {
    /**
     * The fields are final, so the task shows the window and order it was made with, however late
     * it runs.
     */
    final TraderWindow owner;
    final BookWindow window;
    final Contract contract;
    final Order order;
    final IRestrictedWindow.Type type;
    final HotkeySelection selection;
    final OrderList orderList;

    ActivateWindowTask(TraderWindow owner, BookWindow window, Contract contract, Order order,
            IRestrictedWindow.Type type, HotkeySelection selection, OrderList orderList) {
        this.owner = owner;
        this.window = window;
        this.contract = contract;
        this.order = order;
        this.type = type;
        this.selection = selection;
        this.orderList = orderList;
    }

    @Override
    public void run() {
        // Front first, then the order, so the order shows in the window the user now sees.
        window.bringToFront();
        type.setOrder(window, order, orderList);
    }
}
