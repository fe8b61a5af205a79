package trader.workspace.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import jclient.AppContext;

import ji18n.Language;

/**
 * The items of the workspace context menu that concern all workspaces: open the switch
 * workspace dialog, and save the current workspace.
 */
class WorkspaceMenu {

    private final AppContext context;
    private final JMenuItem switchItem = new JMenuItem(Language.getString("Switch_Workspace"));
    private final JMenuItem saveItem = new JMenuItem(Language.getString("Save_Workspace"));

    WorkspaceMenu(AppContext context) {
        this.context = context;
        switchItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // A new dialog each time the item is picked, owned by the main frame.
                new WorkspaceSwitchDialog(AppContext.getMainFrame()).setVisible(true);
            }
        });
        saveItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Saves whatever workspace is current when the item is picked, not when the menu
                // was built.
                WorkspaceMenu.this.context.getWorkspaceController().saveCurrentWorkspace(WorkspaceMenu.this.context);
            }
        });
    }

    JMenuItem[] getMenuItems() {
        // A new array on each call, so callers may change it without touching the menu's items.
        return new JMenuItem[] { switchItem, saveItem };
    }
}
