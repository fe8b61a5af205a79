package feature.customerpanel;

import trader.common.data.DataListener;

/**
 * Shows the P&L again, with its colour, when the account data changes.
 */
class DynamicColorsListener implements DataListener {
    private final PnlColumn column;

    DynamicColorsListener(PnlColumn column) {
        this.column = column;
    }

    @Override
    public void refresh() {
        // Every account data refresh redraws the whole column, not just the changed values.
        column.updateDisplay();
    }
}
