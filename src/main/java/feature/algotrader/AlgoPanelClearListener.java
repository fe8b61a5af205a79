/*
 * Button listener that passes each action to AlgoOrderPanel.clearPanel for the panel given at
 * construction, keeping no state of its own.
 */
package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles Clear.
 */
class AlgoPanelClearListener implements ActionListener {
    AlgoPanelClearListener(AlgoOrderPanel algoOrderPanel) {
        super();
        owner = algoOrderPanel;
    }

    final AlgoOrderPanel owner;

    @Override
    public void actionPerformed(ActionEvent e) {
        AlgoOrderPanel.clearPanel(owner);
    }
}
