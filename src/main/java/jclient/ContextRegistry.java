package jclient;

/**
 * Returned by {@link AppContext#getContextRegistry()}.
 */
public class ContextRegistry {

    /** The execution context the contract carries; one that supports nothing beyond plain orders when it carries none. */
    public syvivio.ExecutionContext getExecutionContext(Contract2 contract) {
        syvivio.ExecutionContext context = contract != null ? contract.getExecutionContext() : null;
        // A new default context is made on each call, so nothing set on it is shared or kept.
        return context != null ? context : new syvivio.ExecutionContext();
    }
}
