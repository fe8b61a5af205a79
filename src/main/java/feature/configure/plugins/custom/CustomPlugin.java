package feature.configure.plugins.custom;

import feature.configure.plugins.generic.ConfigurationNode;

import jclient.ApplicationMode;

/**
 * A configuration node whose pages are not nodes of the tree but links of the order defaults
 * tree; it is opened through the page of an order default link.
 */
public abstract class CustomPlugin extends ConfigurationNode {

    /**
     * Protected, so only subclasses make these nodes; the mode goes straight to the configuration
     * node.
     */
    protected CustomPlugin(ConfigurationNode parent, ApplicationMode applicationMode) {
        super(parent, applicationMode);
    }
}
