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
        // Always answers reset at once on the calling thread; the contract is not looked at.
        listener.onReset();
    }

    /** The contract of the conid: the one given, else the session's registered one. */
    private static Contract2 contractOf(int conid, Contract2 details) {
        // Details that are given win over any lookup.
        if (details != null) {
            return details;
        }
        // The store is asked first and the registry second; null when neither knows the conid.
        return AppContext.getInstance().getContractStore().lookup(conid) != null
                ? AppContext.getInstance().getContractStore().lookup(conid)
                : AppContext.getInstance().getContractRegistry().lookup(conid, null);
    }

    /** A request for the ticker (market data) of a contract; listeners hear once it is ready. */
    public static class TickerRequest {
        private final Contract2 contract;

        /**
         * A null contract makes onReady do nothing, so listeners of an unknown conid are never
         * called.
         */
        TickerRequest(Contract2 contract) {
            this.contract = contract;
        }

        /** Tells the listener the ticker, at once when the contract is known; else never. */
        public void onReady(trader.common.data.TickerListener listener) {
            if (contract != null) {
                listener.onTickerReady(contract);
            }
        }
    }

    /** Requests the ticker of the conid (the contract details given, when known). */
    public TickerRequest requestTicker(int conid, Contract2 details) {
        return new TickerRequest(contractOf(conid, details));
    }

    /**
     * Subscribes the market data of the contract on the exchange for the session id and requester;
     * the listener is told the ticker once it is ready (when the session knows the contract).
     */
    public void subscribe(jfix.ConidExchangePair pair, int sessionId, String requester,
            trader.common.data.TickerListener listener) {
        // A null pair or an unknown conid leaves the listener uncalled; sessionId and requester do
        // not change the outcome.
        Contract2 contract = pair == null ? null : contractOf(pair.getConid(), null);
        if (contract != null) {
            listener.onTickerReady(contract);
        }
    }

    /**
     * Looks up the contract of the id on the exchange; the callback gets the session's registered
     * contract, or a refusal when none can be had.
     */
    public void queryAsync(jfix.ConidExchangePair pair, String requester, SecdefCallback callback) {
        // Only the registry is searched here, not the contract store.
        Contract2 found = pair == null ? null : AppContext.getInstance().getContractRegistry().lookup(pair.getConid(), null);
        if (found == null) {
            callback.onReject();
            return;
        }
        // The pair's exchange only fills a missing one; an exchange the contract already has is
        // kept.
        if (found.getExchange() == null && pair.getExchange() != null) {
            found.setExchange(pair.getExchange());
        }
        callback.processSecdef(found);
    }
}
