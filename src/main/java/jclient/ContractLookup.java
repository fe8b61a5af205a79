package jclient;

/**
 * Returned by {@link AppContext#getContractLookup()}.
 */
public class ContractLookup {

    /**
     * Answers with the details of the instrument. The server is not asked for them, so the
     * callback gets the instrument as the session knows it, at once.
     */
    public void requestDetails(jfix.Instrument instrument, java.util.function.Consumer<jfix.Instrument> callback) {
        // A null instrument gets no answer: the callback is never called.
        if (instrument != null) {
            callback.accept(instrument);
        }
    }

    /**
     * Looks the symbol up among the contracts the session knows and hands the first match to the
     * target (Contract2.NONE when none matches): there is no contract server in this client. The
     * key names the setting the symbol comes from and the origin who asks; both are only for the
     * log.
     */
    public void lookup(String key, String symbol, boolean exact, String origin, trader.common.data.ResolveTarget target) {
        Contract2 found = Contract2.NONE;
        java.util.List all = AppContext.getInstance().getContractRegistry().getAllContracts();
        if (symbol != null && all != null) {
            // Walks a copy, so the registry's own list is not iterated while other calls add to
            // it.
            for (Object o : new java.util.ArrayList(all)) {
                if (o instanceof Contract2) {
                    String s = ((Contract2) o).getSymbol();
                    // Exact lookups match case; others ignore it, so "abc" finds "ABC". The first
                    // registered match wins.
                    if (exact ? symbol.equals(s) : symbol.equalsIgnoreCase(s)) {
                        found = (Contract2) o;
                        break;
                    }
                }
            }
        }
        // The target always gets an answer: Contract2.NONE when nothing matched or the symbol is
        // null.
        target.resolve(found);
    }

    /**
     * Hands the target the session's contract of the conid (registered now when it was not
     * known): there is no contract server in this client. The owner is the window a lookup
     * dialog would belong to, and the origin who asks.
     */
    public void lookup(jfix.ConidExchangePair conidExchange, java.awt.Component owner, String origin, trader.common.data.ResolveTarget target) {
        // Conid 0 means no contract, so nothing is registered for it.
        if (conidExchange == null || conidExchange.getConid() == 0) {
            target.resolve(Contract2.NONE);
            return;
        }
        // Registers a new contract when the conid is unknown, so a nonzero conid never answers
        // NONE.
        Contract2 contract = AppContext.getInstance().getContractRegistry().lookup(conidExchange.getConid(), null);
        // An exchange already known is kept; the pair's exchange only fills a gap.
        if (contract.getExchange() == null) {
            contract.setExchange(conidExchange.getExchange());
        }
        target.resolve(contract);
    }
}
