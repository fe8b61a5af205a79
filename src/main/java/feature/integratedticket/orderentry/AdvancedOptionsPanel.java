package feature.integratedticket.orderentry;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jclient.Order;

import ji18n.Language;

/**
 * The ticket's advanced options: a check box turns simulation (a what-if order) on, which enables
 * the option field and the two options; the choice is put on the owner's order.
 */
class AdvancedOptionsPanel extends JPanel {
    private final OrderEntryWindow ownerWindow;
    private final JCheckBox enableBox = new JCheckBox(Language.getText("Simulate"));
    private final JCheckBox primaryOptionBox = new JCheckBox(Language.getText("Primary"));
    private final JCheckBox secondaryOptionBox = new JCheckBox(Language.getText("Secondary"));
    private final OptionField optionsComponent = new OptionField();

    AdvancedOptionsPanel(OrderEntryWindow ownerWindow) {
        super(new FlowLayout(FlowLayout.LEFT, 4, 0));
        this.ownerWindow = ownerWindow;
        add(enableBox);
        add(optionsComponent);
        add(primaryOptionBox);
        add(secondaryOptionBox);
        enableBox.addActionListener(new AdvancedCheckBoxListener(this));
        // The option field and the primary option start disabled, so a new ticket has simulation
        // off.
        optionsComponent.setEnabled(false);
        primaryOptionBox.setEnabled(false);
    }

    OrderEntryWindow getOwnerWindow() {
        return ownerWindow;
    }

    static JCheckBox getEnableBox(AdvancedOptionsPanel panel) {
        return panel.enableBox;
    }

    static OptionField getOptionsComponent(AdvancedOptionsPanel panel) {
        return panel.optionsComponent;
    }

    static JCheckBox getPrimaryOptionBox(AdvancedOptionsPanel panel) {
        return panel.primaryOptionBox;
    }

    static JCheckBox getSecondaryOptionBox(AdvancedOptionsPanel panel) {
        return panel.secondaryOptionBox;
    }

    /** Takes simulation off the owner's order. */
    static void resetOptions(AdvancedOptionsPanel panel) {
        Order order = panel.ownerWindow.getOrder();
        // Without an order nothing changes.
        if (order != null) {
            order.clearWhatIf();
        }
    }

    /** Puts the simulation choice on the owner's order and refreshes the ticket's controls. */
    static void updateTicket(AdvancedOptionsPanel panel) {
        Order order = panel.ownerWindow.getOrder();
        if (order != null) {
            order.setWhatIf(panel.enableBox.isSelected());
        }
        // The ticket's buttons are refreshed even when there is no order.
        panel.ownerWindow.updateButtons();
    }

    /** The text of the simulation options; reset empties it. */
    static class OptionField extends JTextField {
        OptionField() {
            // Eight columns wide.
            super(8);
        }

        void reset() {
            setText("");
        }
    }
}
