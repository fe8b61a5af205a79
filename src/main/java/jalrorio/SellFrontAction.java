package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens to an expiry of a diagonal spread panel: both sides may not take the same one.
 */
class SellFrontAction implements ActionListener {

    final DiagonalSpreadPanel panel;

    SellFrontAction(DiagonalSpreadPanel panel) {
        this.panel = panel;
    }

    /**
     * This only forwards the event. Keeping the two expiries apart is left to the panel.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        panel.onSellChanged(e);
    }
}
