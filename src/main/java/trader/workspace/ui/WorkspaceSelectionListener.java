/*
 * Updates the owning dialog whenever the selection in a workspace list changes. Outside debug
 * mode, a non-null selection clears the template selector and switches the dialog's card panel to
 * the workspace preview card. Action enablement is then recomputed on every change, including a
 * cleared selection.
 */
package trader.workspace.ui;

import java.awt.CardLayout;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import trader.workspace.Workspace;

class WorkspaceSelectionListener implements ListSelectionListener {

    final WorkspaceList owner;

    WorkspaceSelectionListener(WorkspaceList owner) {
        this.owner = owner;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {

        Workspace workspace = (Workspace) WorkspaceList.getList(owner).getSelectedValue();


        if (!WorkspaceSwitchDialog.debugMode) {

            if (workspace != null) {
                WorkspaceSwitchDialog.selectorOf(owner.dialog).clearSelection();
                ((CardLayout) WorkspaceSwitchDialog.getCardPanel(owner.dialog).getLayout()).show(WorkspaceSwitchDialog.getCardPanel(owner.dialog), "WORKSPACE_PREVIEW");
            }

            WorkspaceSwitchDialog.refreshActionStates(owner.dialog);
        }

    }

}
