package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens to the first leg's combo of a spread panel: the change goes on to the other leg.
 */
class StockLoanKind implements ActionListener {

    final SpreadPanel panel;

    StockLoanKind(SpreadPanel panel) {
        this.panel = panel;
    }

    /**
     * This only forwards the event. Passing the change on to the other leg is left to the panel.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        panel.handleComboAction(e);
    }
}
