package jclient;

/**
 * Returned by {@link AppContext#getConfigManager()}.
 */
public class ConfigManager {

    /** The configuration in use: the trader settings of the session's settings. */
    public belvalio.TraderSettings getActiveConfig() {
        // Read from the session on each call, not kept.
        return AppContext.getInstance().getSettings().getTraderSettings();
    }

    /** The session's settings. */
    public belvalio.Settings getSettings() {
        return AppContext.getSettings();
    }

    /** The configuration page titled so below the page with the key; null when there is none. */
    public feature.configure.ConfigContext find(String parentKey, String title) {
        return getController().findChild(parentKey, title);
    }

    /** The path of the configuration page titled so below the page with the key, or null. */
    public String findNode(String parentKey, String title) {
        feature.configure.ConfigContext node = find(parentKey, title);
        // Also null when the page is not a ConfigurationNode, as only such nodes give a key.
        return node instanceof feature.configure.plugins.generic.ConfigurationNode
                ? ((feature.configure.plugins.generic.ConfigurationNode) node).getKey() : null;
    }

    /** Shows the configuration window over the frame, at the page of the path. */
    public void open(String path, javax.swing.JFrame frame) {
        getController().open(path, frame);
    }

    /**
     * Shows the configuration window over the frame, at a context's path: a key path, or tree nodes
     * whose last node is the page (the root for anything else).
     */
    public void open(Object path, javax.swing.JFrame frame) {
        if (path instanceof String) {
            open((String) path, frame);
            return;
        }
        // Anything that is neither a string nor an array is treated as no nodes.
        Object[] nodes = path instanceof Object[] ? (Object[]) path : new Object[0];
        Object last = nodes.length == 0 ? null : nodes[nodes.length - 1];
        // Only the last node decides; without one, or when it is not a ConfigurationNode, the path
        // is null.
        open(last instanceof feature.configure.plugins.generic.ConfigurationNode
                ? ((feature.configure.plugins.generic.ConfigurationNode) last).getKey() : null, frame);
    }

    /** The page of the configuration tree with the tag, else the page with the key path; null when there is none. */
    public feature.configure.ConfigContext findDefaultPlugin(String tag) {
        // Builds the configuration panel first, which also registers the build flags read below.
        getController().getPanel();
        feature.configure.BuildFlags flags = AppContext.getInstance().getBuildFlags();
        if (flags == null || tag == null) {
            return null;
        }
        feature.configure.ConfigContext page = flags.getPlugin(tag);
        // The tag is tried first; the key path is searched only when no plugin has that tag.
        return page != null ? page : flags.findNode(tag);
    }

    /** The same as open. */
    public void openNode(String path, javax.swing.JFrame frame) {
        open(path, frame);
    }

    /** What shows the configuration window. */
    public ConfigurationSupport getController() {
        // Looked up in the session on each call rather than kept.
        return AppContext.getInstance().getConfigurationSupport();
    }
}
