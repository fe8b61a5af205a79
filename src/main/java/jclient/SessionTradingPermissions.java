package jclient;

/**
 * Returned by {@link AppContext#tradingPermissions()}.
 */
public class SessionTradingPermissions {

    private boolean allowsTradingAction;

    public boolean allowsTradingAction() {
        return allowsTradingAction;
    }

    public void setAllowsTradingAction(boolean allowsTradingAction) {
        this.allowsTradingAction = allowsTradingAction;
    }
}
