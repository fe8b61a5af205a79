package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the call's strike chosen in a buy/sell combo panel on the put row too, since both options
 * share it.
 */
class RightComboListener implements ActionListener {

    final BuySellComboPanel panel;

    RightComboListener(BuySellComboPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Object selected = panel.rightCombo.getSelectedItem();
        // A null selection clears the label rather than showing "null".
        BasePanel.setText(panel.rightPriceLabel, selected == null ? "" : selected.toString());
    }
}
