package jclient;

/**
 * Returned by {@link AppContext#getDataService()}.
 */
public class DataService {

    /**
     * Tells the listener the value resolved for the contract. The session keeps no calendar events
     * of contracts (they come from a server this client has not got), so the listener hears that
     * there is none.
     */
    public void request(Contract2 contract, feature.values.ValueListener listener) {
        listener.onReset();
    }

    /**
     * Looks up the contract of the id on the exchange; the callback gets the session's registered
     * contract, or a refusal when none can be had.
     */
    public void queryAsync(jfix.ConidExchangePair pair, String requester, SecdefCallback callback) {
        Contract2 found = pair == null ? null : AppContext.getInstance().getContractRegistry().lookup(pair.getConid(), null);
        if (found == null) {
            callback.onReject();
            return;
        }
        if (found.getExchange() == null && pair.getExchange() != null) {
            found.setExchange(pair.getExchange());
        }
        callback.processSecdef(found);
    }
}
