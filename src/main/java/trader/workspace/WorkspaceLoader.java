package trader.workspace;

import belvalio.Settings;

import jclient.AppContext;

import jutils.StringUtils;

/**
 * Makes a workspace the session's current one: it joins the settings' workspaces as the active
 * one, and its windows become the session's window layout.
 */
public class WorkspaceLoader {
    private final AppContext context;

    public WorkspaceLoader(AppContext context) {
        this.context = context;
    }

    public void load(Workspace workspace) {
        Settings settings = AppContext.getSettings();
        // Without settings or a collection, the workspace still becomes the window layout but is
        // not listed.
        WorkspaceCollection workspaces = settings == null ? null : settings.getWorkspaceCollection();
        if (workspaces != null) {
            // Added only once, so loading a listed workspace again does not duplicate it.
            if (workspaces.indexOf(workspace) < 0) {
                workspaces.add(workspace);
            }
            workspaces.setActiveWorkspace(workspace);
        }
        // Set before the restore is queued below.
        context.setWindowsSettings(workspace.getLayout());
        // its windows open once the session's windows are up
        if (context.getFeatures() != null) {
            StringUtils.runInAwt(() -> context.getTabManager().restoreSettings(false));
        }
    }
}
