/*
 * Reports whether any window in any workspace has the type "ClickTrader", walking the workspace
 * collection from its highest index down to zero and, inside each workspace, the windows of its
 * layout in iterator order. With TradingFeatures.isLoaded clear, the first matching window returns
 * true; an empty collection or no match returns false.
 */
package feature.selector;

import java.util.Iterator;

import belvalio.SettingsVersion;
import belvalio.WindowConfiguration;

import jutils.Util;

import trader.workspace.Workspace;
import trader.workspace.WorkspaceCollection;

class ClickTraderWorkspaceCheck extends FeatureBase {
    ClickTraderWorkspaceCheck(String name, SettingsVersion sv, boolean selectable) {
        super(name, sv, selectable);
    }

    @Override
    public boolean hasClickTraderWindow() {
        // The flag is copied once, so a change to TradingFeatures.isLoaded during the scan does
        // not affect this call.
        boolean abortLoop = TradingFeatures.isLoaded;
        WorkspaceCollection collection = getContext().getWorkspaceManager().getWorkspaces();
        // Counting down only changes which workspace is searched first; the boolean result is the
        // same in either direction.
        for (int i = collection.count() - 1; i >= 0; i--) {
            Workspace workspace = (Workspace)collection.getAt(i);
            Iterator windowIter = workspace.getLayout().windowIterator();
            while (windowIter.hasNext()) {
                WindowConfiguration window = (WindowConfiguration)windowIter.next();
                boolean isClickTrader = Util.same(window.getType(), "ClickTrader");
                if (abortLoop) break;
                if (abortLoop) return isClickTrader;
                if ((isClickTrader)) return true;
            }
            if (abortLoop) break;
        }
        return false;
    }
}
