package trader.workspace.ui;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import jclient.AppContext;

import trader.workspace.Workspace;
import trader.workspace.WorkspaceCollection;

/**
 * The list of the user's workspaces in the workspace switch dialog.
 */
class WorkspaceList extends JPanel {

    final WorkspaceSwitchDialog dialog;
    private final DefaultListModel<Workspace> model = new DefaultListModel<>();
    private final JList<Workspace> list = new JList<>(model);

    WorkspaceList(WorkspaceSwitchDialog dialog) {
        super(new BorderLayout());
        this.dialog = dialog;
        // At most one row selected; getSelectedWorkspace and getSelectedIndex rely on a single
        // value.
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        add(new JScrollPane(list), BorderLayout.CENTER);
    }

    Workspace getSelectedWorkspace() {
        // Null when nothing is selected.
        return list.getSelectedValue();
    }

    int getSelectedIndex() {
        // -1 when nothing is selected.
        return list.getSelectedIndex();
    }

    int getItemCount() {
        return model.getSize();
    }

    /** Shows the workspaces of the collection, in its order. */
    void load(WorkspaceCollection workspaces) {
        // Clearing first means a reload never duplicates entries; it also drops the selection,
        // which callers must set again.
        model.clear();
        for (int i = 0; i < workspaces.count(); i++) {
            model.addElement(workspaces.getAt(i));
        }
    }

    static JList<Workspace> getList(WorkspaceList owner) {
        return owner.list;
    }

    /** The user's workspaces, as kept in the settings. */
    private static WorkspaceCollection workspaces() {
        return AppContext.getSettings().getWorkspaceCollection();
    }

    /** Installs the renderer and listeners and shows the user's workspaces. */
    static void initialize(WorkspaceList owner) {
        owner.list.setCellRenderer(new WorkspaceListRenderer(owner.dialog.getAppContext()));
        owner.list.addListSelectionListener(new WorkspaceSelectionListener(owner));
        owner.list.addMouseListener(new WorkspaceListMouseListener(owner));
        owner.load(workspaces());
    }

    /** Shows the workspaces again, in their current order, with the workspace selected. */
    static void refreshSelection(WorkspaceList owner, Workspace workspace) {
        owner.load(workspaces());
        // Restores the selection that load dropped and scrolls it into view; a workspace no longer
        // in the list leaves nothing selected.
        owner.list.setSelectedValue(workspace, true);
    }
}
