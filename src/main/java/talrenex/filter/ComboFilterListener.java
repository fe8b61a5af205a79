package talrenex.filter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tells the filter that another item was chosen.
 */
class ComboFilterListener implements ActionListener {
    final ComboFilter filter;

    ComboFilterListener(ComboFilter filter) {
        this.filter = filter;
    }

    public void actionPerformed(ActionEvent e) {
        filter.changed();
    }
}
