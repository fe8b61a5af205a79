package trader.common.activity;

import veldaren.Widget;

import trader.common.order.OrderPanel;

/**
 * The column provider of one widget, backed by the order panel of an activity section.
 */
class ColumnOwner implements ColumnProvider {
    private final Widget widget;
    private final OrderPanel orderPanel;

    /**
     * Both references are fixed; the widget is handed out only inside the package.
     */
    ColumnOwner(Widget widget, OrderPanel orderPanel) {
        this.widget = widget;
        this.orderPanel = orderPanel;
    }

    Widget getWidget() {
        return widget;
    }

    @Override
    public OrderPanel getOrderPanel() {
        return orderPanel;
    }
}
