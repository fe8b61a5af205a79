package jclient;

/**
 * Returned by {@link UserSession#getWorkspaceManager()}.
 */
public class WorkspaceManager {

    private java.util.List<Object> listeners = new java.util.ArrayList<Object>();

    public void removeWorkspace(Object listener) {
        listeners.remove(listener);
    }

    private trader.workspace.Workspace currentWorkspace;

    public void addWorkspace(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** The workspace shown now: the current one. */
    public trader.workspace.Workspace getActiveWorkspace() {
        return currentWorkspace;
    }

    public trader.workspace.Workspace getCurrentWorkspace() {
        return currentWorkspace;
    }

    public void setCurrentWorkspace(trader.workspace.Workspace currentWorkspace) {
        this.currentWorkspace = currentWorkspace;
    }
}
