package rallero;

import jccp.MarketDataType;

/**
 * One listener's subscription to a market-data record, for one data type.
 */
public class Subscription implements ContractSupplier {
    /**
     * Equality is by identity, as equals is not overridden.
     */
    private final Object listener;
    private final MarketDataType type;

    public Subscription(Object listener, MarketDataType type) {
        this.listener = listener;
        this.type = type;
    }

    public Object getListener() {
        return listener;
    }

    public MarketDataType getType() {
        return type;
    }
}
