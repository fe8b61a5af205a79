package jclient;

import feature.ssoserver.SsoAction;

/**
 * The CUSIP data service of the session: whether the user subscribes to it, and the portal page
 * through which a subscription is made.
 */
public class CusipService {
    private boolean enabled;
    /**
     * Starts disabled, with TRADING as the action until another one is set.
     */
    private SsoAction action = SsoAction.TRADING;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public SsoAction getAction() {
        return action;
    }

    public void setAction(SsoAction action) {
        this.action = action;
    }
}
