package trader.common.activity;

import jclient.Order;

import trader.common.order.OrderPanel;

/**
 * Shows one order of an account: the orders tab is brought forward and the order selected.
 */
class QuoteRequest implements Runnable {
    private final ActivityController2 controller;
    private final Order order;
    private final int accountId;

    QuoteRequest(ActivityController2 controller, Order order, int accountId) {
        this.controller = controller;
        this.order = order;
        // Only kept for getAccountId; run does not use it.
        this.accountId = accountId;
    }

    int getAccountId() {
        return accountId;
    }

    @Override
    public void run() {
        OrderPanel panel = ActivityController2.orderPanelOf(controller);
        ActivityView view = ActivityController2.viewOf(controller);
        // The tab comes forward only when the order panel is one of its tabs; the order is
        // selected either way.
        if (view != null && view.indexOfComponent(panel.getComponent()) >= 0) {
            view.setSelectedComponent(panel.getComponent());
        }
        // Select first: the scroll goes to the selection.
        controller.selectOrder(order);
        controller.scrollToSelection();
    }
}
