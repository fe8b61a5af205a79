package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the call's expiry chosen in a buy/sell combo panel on the put row too, since both options
 * share it.
 */
class LeftComboListener implements ActionListener {

    final BuySellComboPanel panel;

    LeftComboListener(BuySellComboPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Object selected = panel.leftCombo.getSelectedItem();
        // An empty selection clears the label instead of showing "null".
        BasePanel.setText(panel.leftPriceLabel, selected == null ? "" : selected.toString());
    }
}
