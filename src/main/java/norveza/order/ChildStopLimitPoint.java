package norveza.order;

/**
 * The limit price of a second stop-limit child, as in a bracket: kept in its own slot of
 * OrderPrices so it does not hide the first child's StopLimitLongPoint.
 */
public class ChildStopLimitPoint extends StopLimitLongPoint {
    /**
     * Only the slot changes; the inherited apply and applyTo still use the order's limit price.
     */
    @Override
    public double getValue(OrderPrices prices) {
        return prices.getChildStopLimitLong();
    }

    @Override
    public void setValue(OrderPrices prices, double value) {
        prices.setChildStopLimitLong(value);
    }
}
