package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens to the second leg's combo of a spread panel: the change goes on to the first leg.
 */
class BasketKind implements ActionListener {

    final SpreadPanel panel;

    BasketKind(SpreadPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Every action goes to handleComboAction; this listener holds no state.
        panel.handleComboAction(e);
    }
}
