package trader.workspace;

import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;

/**
 * The user's workspaces, in the order they are listed.
 */
public class WorkspaceCollection {

    /**
     * Kept in list order. add appends without checking for duplicates; WorkspaceLoader checks
     * indexOf first.
     */
    private final List<Workspace> workspaces = new ArrayList<>();
    private Workspace activeWorkspace;
    /**
     * Not saved with the settings; init sets it again after the collection is read.
     */
    private transient AppContext context;

    /** Binds the collection to the session after it is read from the settings. */
    public void init(AppContext context) {
        this.context = context;
    }

    public AppContext getContext() {
        return context;
    }

    /** The workspace in use, or null. */
    public Workspace getActiveWorkspace() {
        return activeWorkspace;
    }

    public void setActiveWorkspace(Workspace workspace) {
        activeWorkspace = workspace;
    }

    public int count() {
        return workspaces.size();
    }

    public Workspace getAt(int index) {
        return workspaces.get(index);
    }

    public void add(Workspace workspace) {
        workspaces.add(workspace);
    }

    public boolean remove(Workspace workspace) {
        // Clears the active workspace even when the list does not hold it, so a removed workspace
        // is never left active.
        if (workspace == activeWorkspace) {
            activeWorkspace = null;
        }
        return workspaces.remove(workspace);
    }

    public int indexOf(Workspace workspace) {
        return workspaces.indexOf(workspace);
    }

    /** The workspace with the name, or null. */
    public Workspace find(String name) {
        for (Workspace w : workspaces) {
            // Workspaces without a name never match, and a null name finds nothing.
            if (w.getName() != null && w.getName().equals(name)) {
                return w;
            }
        }
        return null;
    }

    /** Moves the workspace one place up (towards the start); the first stays where it is. */
    public void moveUp(Workspace workspace) {
        int i = workspaces.indexOf(workspace);
        // Swaps with the neighbour above, so [A,B,C] with C moved up becomes [A,C,B]. An absent
        // workspace gives -1 and nothing moves.
        if (i > 0) {
            workspaces.set(i, workspaces.get(i - 1));
            workspaces.set(i - 1, workspace);
        }
    }

    /** Moves the workspace one place down; the last stays where it is. */
    public void moveDown(Workspace workspace) {
        int i = workspaces.indexOf(workspace);
        // An absent workspace (-1) or the last one does nothing.
        if (i >= 0 && i < workspaces.size() - 1) {
            workspaces.set(i, workspaces.get(i + 1));
            workspaces.set(i + 1, workspace);
        }
    }
}
