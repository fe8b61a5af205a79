package jclient;

/**
 * Returned by {@link AppContext#getContractResolver()}.
 */
public class SessionContractResolver {

    /**
     * The session's contract for the one named by symbol and type: the cached one, else a new
     * contract made from it (not cached, as it has no contract id).
     */
    public Contract2 resolve(elrelin.Contract contract) {
        ContractCache cache = AppContext.getInstance().getContractCache();
        // Matched by symbol and type only; the exchange takes no part, so a cached contract may
        // carry another exchange.
        Contract2 found = cache.find(contract.getSymbol(), contract.getSecType(), null, null);
        // An unknown cached entry counts as not found.
        if (found != null && !Contract2.isUnknown(found)) {
            return found;
        }
        Contract2 created = new Contract2();
        created.setSymbol(contract.getSymbol());
        created.setSecType(contract.getSecType());
        created.setExchange(contract.getExchange());
        return created;
    }

    /** Hands the contract's details to the callback; the session's contract is its own detail. */
    public void resolve(Contract2 contract, java.util.function.Consumer<Contract2> callback) {
        if (contract != null) {
            // A null contract calls nothing, so the callback is never told.
            callback.accept(contract);
        }
    }

    /**
     * Hands the callback the session contract of the pair's conid and exchange; the owner and
     * source name who asked, for the logs.
     */
    public void resolve(jfix.ConidExchangePair pair, Object owner, String source, java.util.function.Consumer<Contract2> callback) {
        // A null pair likewise never calls the callback.
        if (pair == null) {
            return;
        }
        // Built fresh with only conid and exchange set; no cache is consulted.
        Contract2 contract = new Contract2();
        contract.setConid(pair.getConid());
        contract.setExchange(pair.getExchange());
        callback.accept(contract);
    }
}
