package jclient;

/**
 * Returned by {@link UserSession#getWorkspaceManager()}.
 */
public class WorkspaceManager {

    /**
     * Holds what addWorkspace adds, in that order; moveUp, moveDown and containsName all work on
     * this same list.
     */
    private java.util.List<Object> listeners = new java.util.ArrayList<Object>();

    public void removeWorkspace(Object listener) {
        listeners.remove(listener);
    }

    private trader.workspace.Workspace currentWorkspace;

    public void addWorkspace(Object listener) {
        // A value already held is not added twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Moves the workspace one place up in the list; the first stays where it is. */
    public void moveUp(trader.workspace.Workspace workspace) {
        int index = listeners.indexOf(workspace);
        // indexOf gives -1 when the value is not held and 0 for the first; neither moves.
        if (index > 0) {
            java.util.Collections.swap(listeners, index, index - 1);
        }
    }

    /** Moves the workspace one place down in the list; the last stays where it is. */
    public void moveDown(trader.workspace.Workspace workspace) {
        int index = listeners.indexOf(workspace);
        // -1 (not held) and the last place both leave the list as it is.
        if (index >= 0 && index < listeners.size() - 1) {
            java.util.Collections.swap(listeners, index, index + 1);
        }
    }

    /** Whether a workspace of the list has the name. */
    public boolean containsName(String name) {
        for (Object workspace : listeners) {
            // Entries that are not workspaces are skipped.
            if (workspace instanceof trader.workspace.Workspace
                    && name.equals(((trader.workspace.Workspace) workspace).getName())) {
                return true;
            }
        }
        return false;
    }

    /** The workspace shown now: the current one. */
    public trader.workspace.Workspace getActiveWorkspace() {
        // Reads the same field as getCurrentWorkspace.
        return currentWorkspace;
    }

    public trader.workspace.Workspace getCurrentWorkspace() {
        return currentWorkspace;
    }

    public void setCurrentWorkspace(trader.workspace.Workspace currentWorkspace) {
        this.currentWorkspace = currentWorkspace;
    }
}
