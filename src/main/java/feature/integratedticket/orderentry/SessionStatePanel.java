package feature.integratedticket.orderentry;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The outline area of an order ticket: where the order stands in its session.
 */
class SessionStatePanel extends JPanel {

    SessionStatePanel() {
        super(new BorderLayout());
        setOpaque(false);
    }
}
