package torlerel;

import jclient.Contract2;
import jclient.MarketDataRequest;

/**
 * What a generic-tick subscriber delivers to: the market-data request and its contract.
 */
public class TickRequestContext {
    private final MarketDataRequest request;
    private final Contract2 contract;

    public TickRequestContext(MarketDataRequest request, Contract2 contract) {
        this.request = request;
        this.contract = contract;
    }

    public MarketDataRequest getRequest() {
        return request;
    }

    public Contract2 getContract() {
        return contract;
    }
}
