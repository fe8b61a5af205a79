/*
 * Filters tree model events for the relay by the type of the event's root. With debug off, it
 * accepts only events whose root is not a ConfigurationRootPlugin.
 */
package feature.configure.plugins.custom;

import feature.configure.ConfigTreeModel;
import feature.configure.plugins.generic.ConfigurationNode;
import feature.configure.plugins.generic.TreeModelEventRelay;

class LayoutRootFilterPlugin extends TreeModelEventRelay {

    final LayoutContext owner;

    LayoutRootFilterPlugin(LayoutContext owner, ConfigurationNode parent) {
        super(parent);
        this.owner = owner;
    }

    @Override
    public boolean accepts(ConfigTreeModel event) {
        boolean accepts;
        accepts = event.getRoot() instanceof ConfigurationRootPlugin;
        if (!LayoutWrapperPlugin.debug) {
            // With debug off, the instanceof result is inverted, so configuration-root events are
            // rejected.
            accepts = !accepts;
        }
        return accepts;
    }
}
