package feature.details.order.components;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Puts the wizard in the mode chosen in the mode combo. */
class ModeComboListener implements ActionListener {
    final OrderModeFilterPanel panel;

    ModeComboListener(OrderModeFilterPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        // The panel reads the chosen mode itself; the event's own data is not used.
        OrderModeFilterPanel.applyModeOf(panel);
    }
}
