package talrenex.filter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Empties every filter of the panel and refreshes its model.
 */
class ResetListener implements ActionListener {
    final FilterPanel panel;

    ResetListener(FilterPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        FilterPanel.getChain(panel).reset();
        panel.refreshModel();
    }
}
