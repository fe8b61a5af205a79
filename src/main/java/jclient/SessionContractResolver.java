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
}
