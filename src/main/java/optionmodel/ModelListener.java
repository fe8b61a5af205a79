package optionmodel;

import jccp.MarketDataType;

/**
 * Listens to an option model's values; subscribed to the model's market data of some types.
 */
public interface ModelListener {
    /**
     * True for each market data type whose updates the listener takes.
     */
    boolean isSubscribed(MarketDataType type);
}
