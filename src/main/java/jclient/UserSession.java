package jclient;

/**
 * Returned by {@link AppContext#getUserSession()}.
 */
public class UserSession {

    private belvalio.UpgradeHistory upgradeHistory;

    /** The one set here, else the one the user's settings keep. */
    public belvalio.UpgradeHistory getUpgradeHistory() {
        AppContext context = AppContext.getInstance();
        // When the context or its settings are missing, the field is returned, and it is then
        // null.
        if (upgradeHistory == null && context != null && context.getSettings() != null) {
            return context.getSettings().getUpgradeHistory();
        }
        return upgradeHistory;
    }

    public void setUpgradeHistory(belvalio.UpgradeHistory upgradeHistory) {
        this.upgradeHistory = upgradeHistory;
    }

    /** The build this session runs. */
    public jfix.BuildInfo getBuildInfo() {
        // Always the same constant, whatever the session.
        return jfix.BuildInfo.CURRENT;
    }

    private jclient.WorkspaceManager workspaceManager = new jclient.WorkspaceManager();

    public jclient.WorkspaceManager getWorkspaceManager() {
        return workspaceManager;
    }

    public void setWorkspaceManager(jclient.WorkspaceManager workspaceManager) {
        this.workspaceManager = workspaceManager;
    }
}
