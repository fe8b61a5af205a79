package feature.algotrader.movingaverages;

/**
 * Told the values of a moving average: each new number, or a text when no number can be given
 * (such as an error of its chart request).
 */
public interface AverageListener {

    void onNumericValue(double value);

    void onTextValue(String text);
}
