package trader.workspace.predefined.bundle;

import trader.workspace.Workspace;

/**
 * A workspace template: a named set of windows that new workspaces can be made from.
 */
public abstract class WorkspaceBundle {

    private final String name;

    protected WorkspaceBundle(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** A new workspace of the template's windows, under the given name. */
    public abstract Workspace createWorkspace(String workspaceName);

    @Override
    public String toString() {
        // The template list shows a bundle by this text, so the name is what the user sees.
        return name;
    }
}
