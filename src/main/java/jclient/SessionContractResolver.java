package jclient;

/**
 * Returned by {@link AppContext#getContractResolver()}.
 */
public class SessionContractResolver {

    /** Hands the contract's details to the callback; the session's contract is its own detail. */
    public void resolve(Contract2 contract, java.util.function.Consumer<Contract2> callback) {
        if (contract != null) {
            callback.accept(contract);
        }
    }

    /**
     * Hands the callback the session contract of the pair's conid and exchange; the owner and
     * source name who asked, for the logs.
     */
    public void resolve(jfix.ConidExchangePair pair, Object owner, String source, java.util.function.Consumer<Contract2> callback) {
        if (pair == null) {
            return;
        }
        Contract2 contract = new Contract2();
        contract.setConid(pair.getConid());
        contract.setExchange(pair.getExchange());
        callback.accept(contract);
    }
}
