package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens to the buy expiry of a calendar spread panel.
 */
class SymbolAddPanel implements ActionListener {

    final CalendarSpreadPanel panel;

    SymbolAddPanel(CalendarSpreadPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // This only forwards the event to the calendar spread panel.
        panel.onExpiryChanged(e);
    }
}
