/*
 * Keeps the configuration's feature tree in step with feature events from the resolver, and is
 * registered there by ConfigurationRootPlugin.loadFeatureTree. For each event it looks up the
 * FeatureNode that the root plugin stored for the event's feature. It builds that node's path in
 * the configuration tree and then asks the node's parent to update its state for the node.
 */
package feature.configure.plugins.custom;

import feature.configure.ConfigTreeModel;
import feature.selector.EventListener2;
import feature.selector.FeatureEvent;
import feature.selector.FeatureNode;
import feature.ui.TreeUtils;

class ConfigFeatureListener implements EventListener2 {

    final ConfigurationRootPlugin owner;
    final ConfigTreeModel configuration;

    ConfigFeatureListener(ConfigurationRootPlugin owner, ConfigTreeModel configuration) {
        this.owner = owner;
        this.configuration = configuration;
    }

    @Override
    public void onFeatureEvent(FeatureEvent event) {
        boolean debug = LayoutWrapperPlugin.debug;
        // The map is filled by ConfigurationRootPlugin.addFeatureNode, so features that were
        // excluded or hidden at load time have no entry here.
        FeatureNode matchedNode = (FeatureNode) owner.getNodesByFeature().get(event.getFeature());
        FeatureNode parent = matchedNode;
        if (!debug) {
            // Events for features with no node are ignored.
            if (matchedNode == null) {
                return;
            }
            TreeUtils.buildPath(configuration, matchedNode);
            parent = (FeatureNode) matchedNode.getParent();
        }
        if (!debug) {
            // A node with no parent is not attached to the tree, so there is nothing to update.
            if (parent == null) {
                return;
            }
        }
        parent.updateChildState(matchedNode);
    }
}
