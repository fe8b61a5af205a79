package trader.workspace.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the workspace of a menu item when the item is picked.
 */
class WorkspaceActivator implements ActionListener {

    final WorkspaceMenuItem item;
    final WorkspaceSplitter owner;

    WorkspaceActivator(WorkspaceMenuItem item, WorkspaceSplitter owner) {
        this.item = item;
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Reads the item's workspace at click time and lets the splitter apply it and mark it
        // active.
        owner.activate(WorkspaceMenuItem.getWorkspace(item));
    }
}
