package trader.workspace.predefined.bundle;

import java.util.ArrayList;
import java.util.List;

import trader.workspace.predefined.PredefinedWorkspace;

/**
 * The workspace templates offered for new workspaces.
 */
public final class WorkspaceBundles {

    private WorkspaceBundles() {
    }

    public static List<WorkspaceBundle> getAll() {
        // New bundles on every call. This order is the listing order, and Basic comes first, which
        // initBundleSelection picks.
        List<WorkspaceBundle> all = new ArrayList<>();
        all.add(new PredefinedWorkspaceBundle("Basic", PredefinedWorkspace.basic));
        all.add(new PredefinedWorkspaceBundle("Classic", PredefinedWorkspace.classic));
        all.add(new PredefinedWorkspaceBundle("Compact", PredefinedWorkspace.compact));
        all.add(new PredefinedWorkspaceBundle("Dual", PredefinedWorkspace.dual));
        all.add(new PredefinedWorkspaceBundle("Wide", PredefinedWorkspace.wide));
        all.add(new PredefinedWorkspaceBundle("Full Screen", PredefinedWorkspace.fullScreen));
        all.add(new PredefinedWorkspaceBundle("Trading", PredefinedWorkspace.trading));
        all.add(new PredefinedWorkspaceBundle("Market Watch", PredefinedWorkspace.marketWatch));
        return all;
    }
}
