package jclient;

/**
 * Returned by {@link AppContext#getDataService()}.
 */
public class DataService {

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
