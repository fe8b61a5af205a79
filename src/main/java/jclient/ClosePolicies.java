package jclient;

/**
 * How the session's pages close: whether closing a page with orders asks first.
 */
public class ClosePolicies {
    /**
     * Final and created once, so every caller shares and changes the same policy instance.
     */
    private final PagePolicy optionTraderPolicy = new PagePolicy();

    /** The close policy of the option trader pages. */
    public PagePolicy getOptionTraderPolicy() {
        return optionTraderPolicy;
    }
}
