package jclient;

/**
 * Returned by {@link Contract2#getExecution()}.
 */
public class Execution {

    private boolean preOpenSupported;

    public boolean isPreOpenSupported() {
        return preOpenSupported;
    }

    public void setPreOpenSupported(boolean preOpenSupported) {
        this.preOpenSupported = preOpenSupported;
    }
}
