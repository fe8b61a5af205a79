/*
 * Button listener that forwards each action to the static applyPanel helper of the AlgoOrderPanel
 * it was built with.
 */
package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles Apply.
 */
class AlgoPanelApplyListener implements ActionListener {
    AlgoPanelApplyListener(AlgoOrderPanel algoOrderPanel) {
        super();
        owner = algoOrderPanel;
    }

    final AlgoOrderPanel owner;

    @Override
    public void actionPerformed(ActionEvent e) {
        AlgoOrderPanel.applyPanel(owner);
    }
}
