package feature.integratedticket.orderentry;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import syvivio.OrderType;

/**
 * The outline area of an order ticket: where the order stands in its session, and the order type
 * the session trades it as.
 */
class SessionStatePanel extends JPanel {
    private OrderType orderType = OrderType.NONE;

    SessionStatePanel() {
        super(new BorderLayout());
        // Not opaque, so the background behind the panel shows through.
        setOpaque(false);
    }

    OrderType getOrderType() {
        return orderType;
    }

    void setOrderType(OrderType orderType) {
        // Null becomes NONE, like the initial value, so getOrderType never returns null.
        this.orderType = orderType == null ? OrderType.NONE : orderType;
    }
}
