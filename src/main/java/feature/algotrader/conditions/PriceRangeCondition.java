package feature.algotrader.conditions;

import feature.algotrader.AlgoOrderManager;

/**
 * The market price of the algo's contract must lie between a low and a high price. A bound of
 * Double.MAX_VALUE is not set.
 */
public class PriceRangeCondition extends DoubleLimitCondition {

    /** Takes the current market price of the algo's order. */
    public void update(AlgoOrderManager manager) {
        // The condition is judged at the market price the order holds at this call.
        setValue(manager.getOrder().getMarketPrice());
    }

    @Override
    public PriceRangeCondition copy() {
        PriceRangeCondition c = new PriceRangeCondition();
        c.setValue(getValue());
        c.setLow(getLow());
        c.setHigh(getHigh());
        return c;
    }
}
