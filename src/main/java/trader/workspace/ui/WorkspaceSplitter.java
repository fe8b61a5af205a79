package trader.workspace.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPopupMenu;

import jclient.AppContext;

import ji18n.Language;

import trader.workspace.Workspace;
import trader.workspace.WorkspaceCollection;

/**
 * The drop-down button beside the workspace tabs: a click lists the user's workspaces, and
 * picking one applies it. The active workspace is listed but can't be picked again.
 */
class WorkspaceSplitter extends JButton implements ActionListener {

    private final AppContext appContext;

    WorkspaceSplitter(AppContext appContext) {
        super(Language.getString("Workspaces"));
        this.appContext = appContext;
        addActionListener(this);
    }

    AppContext getAppContext() {
        return appContext;
    }

    /** Shows the list of workspaces below the button. */
    @Override
    public void actionPerformed(ActionEvent e) {
        // A new popup on each click, so the list shows the collection's current order and active
        // workspace.
        JPopupMenu menu = new JPopupMenu();
        WorkspaceCollection workspaces = AppContext.getSettings().getWorkspaceCollection();
        Workspace active = workspaces.getActiveWorkspace();
        for (int i = 0; i < workspaces.count(); i++) {
            Workspace workspace = workspaces.getAt(i);
            // Identity marks the active entry, which the item is told about so it can't be picked
            // again.
            menu.add(new WorkspaceMenuItem(this, workspace, workspace == active));
        }
        // Shown at the button's lower left corner, just below it.
        menu.show(this, 0, getHeight());
    }

    /** Applies the workspace and makes it the active one. */
    void activate(Workspace workspace) {
        if (workspace == null) {
            return;
        }
        // Applied before it is marked active, so an apply that throws leaves the previous
        // workspace marked active.
        appContext.getWorkspaceController().applyWorkspace(workspace);
        AppContext.getSettings().getWorkspaceCollection().setActiveWorkspace(workspace);
    }
}
