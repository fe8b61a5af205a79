package jalrotor.def;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Choosing an account in the combo selects the "selected account" choice.
 */
class ChartOrder implements ActionListener {

    final DefaultAccountComboPanel panel;

    ChartOrder(DefaultAccountComboPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        // Only a choice made while the popup is open, or with any modifier key held, selects;
        // other action events on the combo pass without it.
        if (DefaultAccountComboPanel.comboBoxOf(panel).isPopupVisible() || e.getModifiers() != 0) {
            panel.notifySelected();
        }
    }
}
