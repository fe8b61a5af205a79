package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The action button of a combo panel: checks the legs and, when they are valid, activates the
 * order panel.
 */
class AttributeWriter implements ActionListener {
    final BaseComboPanel owner;

    AttributeWriter(BaseComboPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // The legs are checked and refreshed even when there is no order panel to update.
        boolean valid = owner.validateAndRefresh();
        PanelContext.OrderPanel orderPanel = owner.getOrderContext() != null ? owner.getOrderContext().getOrderPanel() : null;
        if (orderPanel != null) {
            // Invalid legs switch the order panel off; valid ones switch it back on.
            orderPanel.setActive(valid);
        }
    }
}
