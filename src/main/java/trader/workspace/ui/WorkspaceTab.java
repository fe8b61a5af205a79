package trader.workspace.ui;

import javax.swing.JLabel;

import trader.workspace.Workspace;

/**
 * The tab that stands for one workspace in the workspace bar; it shows the workspace's name.
 */
class WorkspaceTab extends JLabel {
    private static final long serialVersionUID = 1L;

    private final Workspace workspace;

    WorkspaceTab(Workspace workspace) {
        // The name is copied at construction; a later rename doesn't change the tab's text.
        super(workspace.getName());
        this.workspace = workspace;
    }

    Workspace getWorkspace() {
        return workspace;
    }
}
