package jclient;

/**
 * Whether trading actions are allowed, alone; the session's permissions, which the logon answer
 * sets, are its {@link jfix.AccessRights} ({@link AppContext#tradingPermissions()}).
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
