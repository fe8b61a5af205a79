package jclient;

/**
 * Returned by {@link AppContext#getWorkspace()}.
 */
public class SessionWorkspace {

    private jclient.SessionWorkspaceSettings settings = new jclient.SessionWorkspaceSettings();

    public jclient.SessionWorkspaceSettings getSettings() {
        return settings;
    }

    public void setSettings(jclient.SessionWorkspaceSettings settings) {
        this.settings = settings;
    }
}
