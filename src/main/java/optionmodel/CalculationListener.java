package optionmodel;

import jccp.MarketDataType;

/**
 * Told when an option calculation it asked for is done.
 */
public interface CalculationListener {

    /**
     * In DIRECT mode this is called at once, before requestCalculation returns.
     */
    void onCalculated(CalculationResult result);

    /** Whether the calculation works from the market data of this type. */
    boolean isTopType(MarketDataType type);
}
