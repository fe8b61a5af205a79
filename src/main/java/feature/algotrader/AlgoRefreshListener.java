/*
 * Routes an action event to AlgoOrderPanel.refresh for the panel given at construction, ignoring
 * the event itself.
 */
package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlgoRefreshListener implements ActionListener {
    final AlgoOrderPanel panel;

    AlgoRefreshListener(AlgoOrderPanel algoOrderPanel) {
        this.panel = algoOrderPanel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        AlgoOrderPanel.refresh(panel);
    }
}
