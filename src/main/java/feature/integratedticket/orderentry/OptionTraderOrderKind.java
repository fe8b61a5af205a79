package feature.integratedticket.orderentry;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The order details area of a click-trader ticket: the fields of the order beyond its type, price and size.
 */
class OptionTraderOrderKind extends JPanel {

    OptionTraderOrderKind() {
        super(new BorderLayout());
        // Not opaque, so the ticket's background shows through the details area.
        setOpaque(false);
    }
}
