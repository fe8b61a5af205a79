package jclient;

/**
 * Returned by {@link AppContext#getBrowsers()}.
 */
public class Browsers {
    /**
     * One browser per Browsers object; getInternal always returns it.
     */
    private final InternalBrowser internal = new InternalBrowser();

    /** The browser for the workstation's own web tools. */
    public InternalBrowser getInternal() {
        return internal;
    }
}
