/*
 * On each action, reloads the owning AlgoOrderPanel's fields through its loadFields method,
 * whatever the class name suggests; the event object is not read.
 */
package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles update for fields on algoPanel
 */
class AlgoPanelStopListener implements ActionListener {
    AlgoPanelStopListener(AlgoOrderPanel algoOrderPanel) {
        super();
        owner = algoOrderPanel;
    }

    final AlgoOrderPanel owner;

    /**
     *
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        owner.loadFields();
    }
}
