package feature.configure;

import feature.configure.plugins.custom.ConfigurationRootPlugin;

/**
 * Builds the configuration tree below a root node, as the configuration window builds its own.
 */
public class ConfigTreeBuilder {
    private final ConfigurationRootPlugin root;
    private ConfigTreeModel model;

    public ConfigTreeBuilder(ConfigurationRootPlugin root) {
        this.root = root;
    }

    /** Builds the root's pages and loads the feature tree into them. */
    public void build() {
        // Each build makes a fresh model; an earlier model is dropped, not updated.
        model = new ConfigTreeModel(root);
        // The model must exist before rebuildFor, which builds the pages into it.
        root.rebuildFor(model);
    }

    /** The model of the built tree; null before build. */
    public ConfigTreeModel getModel() {
        return model;
    }
}
