package feature.algotrader.movingaverages;

/**
 * Listens to a moving average: told each new value, Double.MAX_VALUE meaning no value yet, and
 * the errors of its chart request. The holders name the value call differently (a tick column
 * takes updateValue, a condition editor updateCurrentValue), so each call hands on to the next
 * name and a holder overrides the one it has.
 */
public interface AlgorithmHolder {

    /** The manager's name for a new value. */
    default void updatePrice(double price) {
        // Every value call ends in updateValue, then in updateCurrentValue. A holder that
        // overrides updateValue stops the chain there, so its updateCurrentValue is then not
        // reached.
        updateValue(price);
    }

    /** The price lines' name for a new value; Double.MAX_VALUE clears the shown value. */
    default void priceChanged(double price) {
        updateValue(price);
    }

    /** The panels' name for a new value. */
    default void update(double value) {
        updateValue(value);
    }

    /** A new value of the average. */
    default void updateValue(double value) {
        updateCurrentValue(value);
    }

    /** A new value of the average, for a holder that shows the current value. */
    default void updateCurrentValue(double value) {
    }

    /** An error of the chart request: the shown value is no longer current. */
    default void showErrorMessage(String text) {
        // Errors reach clearCurrentValueText unless showErrorMessage is overridden, as
        // AverageListener does.
        clearCurrentValueText(text);
    }

    /** The percent a price condition's price stands off the average; a holder that shows none ignores it. */
    default void onPercentChanged(double percent) {
    }

    /** Clears the shown value; a holder that shows none ignores it. */
    default void clearCurrentValueText(String text) {
    }
}
