package jclient;

/**
 * Returned by {@link UserSession#getWorkspaceManager()}.
 */
public class WorkspaceManager {

    private java.util.List<Object> listeners = new java.util.ArrayList<Object>();

    public void removeWorkspace(Object listener) {
        listeners.remove(listener);
    }
}
