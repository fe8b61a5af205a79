package jalrorio;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import elrelin.Contract2;

/**
 * Shows the contract of the leg an order is placed for, once the server has resolved it; the
 * reply handler for the resolving request is made by {@link #createReplyHandler()}.
 */
class LegOrderPanel extends JPanel {
    private final JLabel legLabel = new JLabel(" ");
    private Contract2 leg;

    LegOrderPanel() {
        super(new BorderLayout());
        add(legLabel, BorderLayout.CENTER);
    }

    LegOrderHandler createReplyHandler() {
        // Each call makes a new handler for this panel.
        return new LegOrderHandler(this, new LegOrderPanelAccess());
    }

    Contract2 getLeg() {
        return leg;
    }

    void setLeg(Contract2 leg) {
        this.leg = leg;
        // A single space keeps the label one line high while no leg is shown.
        legLabel.setText(leg != null ? leg.describe() : " ");
    }
}
