package feature.algotrader.movingaverages;

/**
 * Told the values of a moving average: each new number, or a text when no number can be given
 * (such as an error of its chart request). Registered directly, it takes the registry's values and
 * errors as these calls.
 */
public interface AverageListener extends AlgorithmHolder {

    void onNumericValue(double value);

    void onTextValue(String text);

    @Override
    default void updateValue(double value) {
        // Numbers go to onNumericValue, so updateCurrentValue is not reached through this
        // interface.
        onNumericValue(value);
    }

    @Override
    default void showErrorMessage(String text) {
        // Errors become text values rather than clearing the shown value.
        onTextValue(text);
    }
}
