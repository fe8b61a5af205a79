package trader.workspace.predefined.bundle;

import trader.workspace.Workspace;
import trader.workspace.predefined.PredefinedWorkspace;

/**
 * A template built into the program: one of the predefined workspaces, fitted to the monitor.
 */
public class PredefinedWorkspaceBundle extends WorkspaceBundle {

    private final PredefinedWorkspace workspace;

    public PredefinedWorkspaceBundle(String name, PredefinedWorkspace workspace) {
        super(name);
        this.workspace = workspace;
    }

    @Override
    public Workspace createWorkspace(String workspaceName) {
        // Builds a fresh workspace under the given name on each call; the predefined workspace is
        // shared by every bundle made from it.
        return workspace.buildNamedWorkspace(workspaceName);
    }
}
