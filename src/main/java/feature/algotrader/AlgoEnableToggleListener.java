/*
 * Action listener that flips the enabled state of its MarketStatsKind owner each time it fires,
 * setting the negation of the current state.
 */
package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enables-disables panel per request
 */
class AlgoEnableToggleListener implements ActionListener {

    final MarketStatsKind owner;

    AlgoEnableToggleListener(MarketStatsKind myScreen) {
        super();
        owner = myScreen;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        MarketStatsKind.setEnabled(owner, !MarketStatsKind.isEnabled(owner));
    }

}
