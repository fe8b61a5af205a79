package feature.algotrader.conditions;

import javax.swing.SwingUtilities;

import feature.algotrader.movingaverages.AlgorithmHolder;

/**
 * Follows the moving average a price condition compares with; the value is shown on the event
 * thread, since the average is computed off it.
 */
class ConditionListener implements AlgorithmHolder {

    final PriceConditionPanel panel;

    /**
     * The access argument is not used.
     */
    ConditionListener(PriceConditionPanel panel, Object access) {
        this.panel = panel;
    }

    /** A new value of the average; Double.MAX_VALUE shows none. */
    public void onValue(final double value) {
        // Already on the event thread, the value is set at once instead of being posted.
        if (SwingUtilities.isEventDispatchThread()) {
            PriceConditionPanel.accessSetCurrentPrice(panel, value);
        } else {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    PriceConditionPanel.accessSetCurrentPrice(panel, value);
                }
            });
        }
    }

    @Override
    public void updateValue(double value) {
        // Both entry points share the thread handling in onValue.
        onValue(value);
    }
}
