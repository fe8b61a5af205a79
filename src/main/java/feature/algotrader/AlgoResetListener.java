/*
 * Routes an action event to AlgoOrderPanel.reset for the panel given at construction, ignoring the
 * event itself.
 */
package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlgoResetListener implements ActionListener {
    final AlgoOrderPanel panel;

    AlgoResetListener(AlgoOrderPanel algoOrderPanel) {
        this.panel = algoOrderPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        AlgoOrderPanel.reset(panel);
    }
}
