/*
 * Runnable that calls setPath with the path stored under ConfigurationNode.selectorKey and the
 * client's trading path, then saves the path store and reapplies the UI settings. A task built
 * with enabled true runs only when the owner's registry is non-empty and a workflow is pending. If
 * the looked-up path has no text, an error naming the sub-node is logged instead.
 */
package feature.selector;

import feature.configure.plugins.generic.ConfigurationNode;

import jutils.Util;

class PathSetupTask implements Runnable {
    final FeatureManager owner;
    final boolean enabled;
    PathSetupTask(FeatureManager fm, boolean enabled) {
        owner = fm;
        this.enabled = enabled;
    }
    public void run() {
        boolean loaded = TradingFeatures.isLoaded;
        if ((!(loaded)))  {
            if ((enabled)) {
                if ((!(owner.getRegistry().size() > 0))) return;
                if ((!(FeatureManager.isWorkflowPending(owner)))) return;
            }
        }
        String path = owner.getClient().getPaths().getPath(ConfigurationNode.selectorKey);
        String message = path;
        // The early return after saving keeps the error log below for the case where no path text
        // was found.
        if (((!(loaded)))) {
            if ((Util.hasText(path))) {
                owner.getClient().getPaths().setPath(path, owner.getClient().getTradingPath(), true);
                owner.getClient().getPaths().getStore().save();
                owner.getClient().getUiSettings().apply();
                return;
            }
            message = "Can't find path for " + ConfigurationNode.selectorKey + " sub-node";
        }
        Util.logError(message);
    }
}
