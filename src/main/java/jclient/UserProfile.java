package jclient;

/**
 * Returned by {@link AppContext#getUserProfile()}.
 */
public class UserProfile {

    private boolean newUser;

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    /**
     * Starts with its own setting object, so the getter gives null only after null is set.
     */
    private jclient.PortfolioUpdateSetting portfolioUpdateSetting = new jclient.PortfolioUpdateSetting();

    public jclient.PortfolioUpdateSetting getPortfolioUpdateSetting() {
        return portfolioUpdateSetting;
    }

    public void setPortfolioUpdateSetting(jclient.PortfolioUpdateSetting portfolioUpdateSetting) {
        this.portfolioUpdateSetting = portfolioUpdateSetting;
    }

    /**
     * No default here, so this is null until set.
     */
    private jclient.WorkspaceManager workspaceManager;

    public jclient.WorkspaceManager getWorkspaceManager() {
        return workspaceManager;
    }

    public void setWorkspaceManager(jclient.WorkspaceManager workspaceManager) {
        this.workspaceManager = workspaceManager;
    }
}
