package jclient;

/**
 * Returned by {@link Contract2#getExecution()}: the execution context of the contract as its details give it.
 */
public class Execution extends syvivio.ExecutionContext {

    /**
     * False until the contract's details set it.
     */
    private boolean preOpenSupported;

    public boolean isPreOpenSupported() {
        return preOpenSupported;
    }

    public void setPreOpenSupported(boolean preOpenSupported) {
        this.preOpenSupported = preOpenSupported;
    }
}
