package feature.integratedticket.orderentry;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The summary area of a click-trader ticket: the order summary line shown above the details.
 */
class ChartTimeSalesKind extends JPanel {

    ChartTimeSalesKind() {
        super(new BorderLayout());
        // Not opaque, so the ticket's background shows through the summary area.
        setOpaque(false);
    }
}
