package trader.permticket;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * Refreshes the embedded ticket when its window gains the focus.
 */
class ColumnOwner implements WindowFocusListener {

    final PersistentOrderTicketPanel panel;

    ColumnOwner(PersistentOrderTicketPanel panel) {
        this.panel = panel;
    }

    public void windowGainedFocus(WindowEvent e) {
        // Every focus gain refreshes, even when nothing changed. Losing the focus does nothing.
        panel.refreshEmbed();
    }

    public void windowLostFocus(WindowEvent e) {
    }
}
