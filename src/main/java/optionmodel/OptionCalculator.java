package optionmodel;

/**
 * Runs option calculations for its listeners. A request in the direct mode is computed at once and
 * the listener told right away; the calculator itself is the result the listener is handed.
 */
public class OptionCalculator implements CalculationResult {

    /**
     * For any mode other than DIRECT nothing happens and the listener is never called.
     */
    public void requestCalculation(CalculationListener listener, EquityOptionModel.CalculationMode mode) {
        if (mode == EquityOptionModel.CalculationMode.DIRECT) {
            listener.onCalculated(this);
        }
    }
}
