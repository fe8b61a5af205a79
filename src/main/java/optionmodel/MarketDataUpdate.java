package optionmodel;

import java.util.Set;

import jccp.MarketDataType;

import jclient.Contract2;

/**
 * A market data update as the option model's subscribers receive it; it is the session's market
 * data update.
 */
public class MarketDataUpdate extends jccp.MarketDataUpdate {

    /**
     * Only the type name is added; the data and its handling are the session's update.
     */
    public MarketDataUpdate(MarketDataType marketDataType, Set<Contract2> contracts) {
        super(marketDataType, contracts);
    }
}
