package feature.algotrader.conditions;

import javax.swing.SwingUtilities;

import jclient.Contract2;

import feature.algotrader.movingaverages.AlgorithmHolder;

/**
 * Takes the values of one average panel's moving average: the panel keeps and shows each value,
 * and its editor then works out the deviation again.
 */
class AlgorithmAdapter implements AlgorithmHolder {
    final MovingAverageConditionPanel2 panel;

    /** The second argument is not used. */
    AlgorithmAdapter(MovingAverageConditionPanel2 panel, Object access) {
        // The access argument is dropped and never stored.
        this.panel = panel;
    }

    @Override
    public void updateCurrentValue(final double value) {
        // Values can come from the registry's thread; the panel is changed on the Swing thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                MovingAverageConditionPanel2.setValue(panel, value);
                // The label follows the underlying's formatter, and Double.MAX_VALUE shows as
                // empty.
                panel.setLabelText(format(panel.getUnderlying(), value));
                // The first algorithm is told only after the panel holds the value, so both agree.
                MovingAverageConditionPanel2.getFirstAlgorithm(panel).updateCurrentValue(value);
            }
        });
    }

    @Override
    public void clearCurrentValueText(final String text) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Double.MAX_VALUE is stored as the no-value mark, the same value format shows as
                // empty.
                MovingAverageConditionPanel2.setValue(panel, Double.MAX_VALUE);
                panel.setLabelText("");
                MovingAverageConditionPanel2.getFirstAlgorithm(panel).clearCurrentValueText(text);
            }
        });
    }

    /** The value as the contract formats prices; empty for Double.MAX_VALUE. */
    static String format(Contract2 contract, double value) {
        if (value == Double.MAX_VALUE) {
            return "";
        }
        // Both the contract and its formatter must exist before the formatter is used.
        if (contract != null && contract.getFormatter() != null) {
            return contract.getFormatter().format(value);
        }
        // Without a formatter the default text is used, for example 1.5 gives "1.5".
        return String.valueOf(value);
    }
}
