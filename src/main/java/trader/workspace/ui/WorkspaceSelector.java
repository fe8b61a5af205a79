package trader.workspace.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import jclient.AppContext;

import ji18n.Language;

import trader.workspace.Workspace;

/**
 * The items of the workspace context menu that act on one workspace: the one of the tab the menu
 * was opened on, or the active workspace when it was opened on the drop-down button.
 */
class WorkspaceSelector {

    private final AppContext context;
    private final JMenuItem applyItem = new JMenuItem(Language.getString("Apply_Workspace"));
    private final JMenuItem deleteItem = new JMenuItem(Language.getString("Delete_Workspace"));
    /**
     * Set before each showing through setTargetTab; null means the menu was opened on the
     * drop-down button.
     */
    private WorkspaceTab targetTab;

    WorkspaceSelector(AppContext context) {
        this.context = context;
        applyItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Guarded because the target may be null; apply then does nothing.
                Workspace workspace = getTarget();
                if (workspace != null) {
                    WorkspaceSelector.this.context.getWorkspaceController().applyWorkspace(workspace);
                }
            }
        });
        deleteItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                WorkspaceSwitchDialog.deleteWorkspace(WorkspaceSelector.this.context, AppContext.getMainFrame(), getTarget());
            }
        });
    }

    /** The tab the next menu acts on; null for the active workspace. */
    void setTargetTab(WorkspaceTab tab) {
        this.targetTab = tab;
        Workspace active = AppContext.getSettings().getWorkspaceCollection().getActiveWorkspace();
        // The active workspace is already applied and can't be deleted.
        boolean other = tab != null && tab.getWorkspace() != active;
        applyItem.setEnabled(other);
        deleteItem.setEnabled(other);
    }

    /** The workspace the menu acts on. */
    Workspace getTarget() {
        // Read at click time, so the active workspace is fetched fresh rather than when the menu
        // was set up.
        return targetTab != null ? targetTab.getWorkspace()
                : AppContext.getSettings().getWorkspaceCollection().getActiveWorkspace();
    }

    JMenuItem[] getMenuItems() {
        // A new array on each call; changing it leaves the items in place.
        return new JMenuItem[] { applyItem, deleteItem };
    }
}
