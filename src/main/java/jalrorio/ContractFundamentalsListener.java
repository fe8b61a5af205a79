package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens to the sell expiry of a calendar spread panel.
 */
class ContractFundamentalsListener implements ActionListener {

    final CalendarSpreadPanel panel;

    ContractFundamentalsListener(CalendarSpreadPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The event is handed on unchanged, so the panel can read its source.
        panel.onExpiryChanged(e);
    }
}
