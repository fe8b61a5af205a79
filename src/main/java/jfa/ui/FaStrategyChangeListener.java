package jfa.ui;

import trader.portfolio.Connection;

/**
 * Fills the strategy combo again when the advisor's strategies change.
 */
class FaStrategyChangeListener implements Connection {

    final FaStrategyPanel panel;

    FaStrategyChangeListener(FaStrategyPanel panel) {
        this.panel = panel;
    }

    /**
     * Runs on every strategy change; the whole combo is rebuilt each time.
     */
    public void refresh() {
        panel.populateCombo();
    }
}
