/*
 * Builds a menu entry labelled with one workspace's name. Choosing the entry runs a
 * WorkspaceActivator for that workspace. Outside debug mode, an item built with activeFlag false
 * is enabled and shows a WorkspaceToolTip. An item built with activeFlag true is disabled and
 * falls back to the standard Swing tool tip.
 */
package trader.workspace.ui;

import javax.swing.JMenuItem;
import javax.swing.JToolTip;
import javax.swing.ToolTipManager;

import ji18n.Language;

import trader.workspace.Workspace;

class WorkspaceMenuItem extends JMenuItem {

    final WorkspaceSplitter menuOwner;

    private final boolean activeFlag;

    private JToolTip toolTip;

    private final Workspace workspace;

    public WorkspaceMenuItem(WorkspaceSplitter dropDownMenuList, Workspace actualWorkspace, boolean activeFlag) {
        super(actualWorkspace.getName());

        this.menuOwner = dropDownMenuList;

        this.workspace = actualWorkspace;

        this.activeFlag = activeFlag;

        boolean enableFlag = activeFlag;

        // Outside debug mode the flag is inverted, so activeFlag true disables the item; in debug
        // mode it is used as given.
        if (!WorkspaceSwitchDialog.debugMode) {
            enableFlag = !enableFlag;
        }

        setEnabled(enableFlag);
        updateToolTip();

        putClientProperty("ToolTipText", Language.getString("Workspace_Name"));
        ToolTipManager.sharedInstance().registerComponent(this);

        addActionListener(new WorkspaceActivator(this, dropDownMenuList));
    }

    /**
     * The tool tip is created on the first call; on later calls it is rebound to this item only in
     * debug mode.
     */
    private void updateToolTip() {
        if (toolTip == null) {
            toolTip = new WorkspaceToolTip(workspace);
        } else if ( !WorkspaceSwitchDialog.debugMode ) {
            return;
        }
        toolTip.setComponent(this);
    }

    @Override
    public JToolTip createToolTip() {

        if ( !WorkspaceSwitchDialog.debugMode ) {
            if (activeFlag) {
                return super.createToolTip();
            }
            updateToolTip();
        }

        return toolTip;
    }

    static Workspace getWorkspace(WorkspaceMenuItem workspaceMenuItem) {
        return workspaceMenuItem.workspace;
    }
}
