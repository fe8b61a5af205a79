/*
 * On every action event, asks AlgoOrderPanel.refreshPanel to refresh the panel given to the
 * constructor; the event itself is not read.
 */
package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles Refresh button click.
 */
class AlgoPanelRefreshListener implements ActionListener {
    AlgoPanelRefreshListener(AlgoOrderPanel algoOrderPanel) {
        super();
        owner = algoOrderPanel;
    }

    final AlgoOrderPanel owner;

    @Override
    public void actionPerformed(ActionEvent e) {
        AlgoOrderPanel.refreshPanel(owner);
    }
}
