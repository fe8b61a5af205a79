package trader.workspace.ui;

import javax.swing.JToolTip;

import trader.workspace.Workspace;

/**
 * The tooltip of a workspace menu item: the workspace's name.
 */
class WorkspaceToolTip extends JToolTip {

    private final Workspace workspace;

    WorkspaceToolTip(Workspace workspace) {
        this.workspace = workspace;
        setTipText(workspace.getName());
    }

    @Override
    public String getTipText() {
        // Read anew on each call, so the tooltip follows a rename made after it was built.
        return workspace.getName();
    }
}
