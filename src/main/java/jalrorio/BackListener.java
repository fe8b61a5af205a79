package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens to a final leg of a diagonal spread panel: ordering follows whether both are chosen.
 */
class BackListener implements ActionListener {

    final DiagonalSpreadPanel panel;

    BackListener(DiagonalSpreadPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Every action on the watched leg goes to the panel's onBuyChanged; this listener keeps no
        // state of its own.
        panel.onBuyChanged(e);
    }
}
