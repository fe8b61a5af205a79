package jclient;

/**
 * Returned by {@link SessionSettings#toolbarSettings()}.
 */
public class ToolbarSettings {

    /**
     * All three flags start false; each is set on its own, with no check between the added and
     * auto-added flags.
     */
    private boolean accountItemAdded;
    private boolean ibisBGroupAdded;
    private boolean ibisBGroupAutoAdded;

    public boolean isAccountItemAdded() {
        return accountItemAdded;
    }

    public void setAccountItemAdded(boolean accountItemAdded) {
        this.accountItemAdded = accountItemAdded;
    }

    public boolean isIbisBGroupAdded() {
        return ibisBGroupAdded;
    }

    public void setIbisBGroupAdded(boolean ibisBGroupAdded) {
        this.ibisBGroupAdded = ibisBGroupAdded;
    }

    public boolean isIbisBGroupAutoAdded() {
        return ibisBGroupAutoAdded;
    }

    public void setIbisBGroupAutoAdded(boolean ibisBGroupAutoAdded) {
        this.ibisBGroupAutoAdded = ibisBGroupAutoAdded;
    }
}
