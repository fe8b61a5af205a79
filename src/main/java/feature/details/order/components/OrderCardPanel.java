package feature.details.order.components;

import java.awt.CardLayout;

import javax.swing.JPanel;

/**
 * The Order Wizard's card area: one card is shown at a time.
 */
public class OrderCardPanel extends JPanel {

    public OrderCardPanel() {
        // CardLayout shows one child at a time; not opaque, so the parent shows through.
        super(new CardLayout());
        setOpaque(false);
    }
}
