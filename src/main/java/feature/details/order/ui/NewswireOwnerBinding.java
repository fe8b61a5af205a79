package feature.details.order.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The click on an enable/disable panel's link: selects the panel's choice.
 */
class NewswireOwnerBinding implements ActionListener {
    final SelectEnabledPanel panel;

    NewswireOwnerBinding(SelectEnabledPanel panel) {
        this.panel = panel;
    }

    /**
     * The event's details are ignored, so every click selects the panel's same choice.
     */
    public void actionPerformed(ActionEvent e) {
        this.panel.onSelected();
    }
}
