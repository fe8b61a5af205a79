package jclient;

/**
 * Returned by {@link AppContext#getTradingPermissions()}.
 */
public class TradingPermissions {

    private boolean allowsTradingAction;

    public boolean allowsTradingAction() {
        return allowsTradingAction;
    }

    public void setAllowsTradingAction(boolean allowsTradingAction) {
        this.allowsTradingAction = allowsTradingAction;
    }
}
