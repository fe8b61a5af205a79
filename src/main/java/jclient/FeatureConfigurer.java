package jclient;

import javax.swing.JFrame;

import feature.configure.ConfigContext;
import feature.configure.ConfigurationPanel;

/**
 * Returned by {@link AppContext#getFeatureConfigurer()}: the feature selector, shown as a page of
 * the session's configuration window (see ConfigurationSupport).
 */
public class FeatureConfigurer {

    private static ConfigurationSupport support() {
        // Looked up on each call, so the session's current configuration support is used.
        return AppContext.getInstance().getConfigurationSupport();
    }

    /** The configuration window's panel. */
    public ConfigurationPanel getPanel() {
        return support().getPanel();
    }

    /** Builds the configuration tree the selector's pages are in, when it is not built yet. */
    public void init() {
        // Called only for its side effect of building the panel; the result is dropped.
        getPanel();
    }

    /** The path of the page with the key, or null when there is none. */
    public String findPath(String key) {
        return support().findPath(key);
    }

    /** Shows the configuration window over the window, at the page of the path. */
    public void select(String path, JFrame window) {
        support().openInFrame(path, window);
    }

    /** The node of the path; the root for an empty or unknown path. */
    public ConfigContext getNode(String path) {
        // Builds the tree first so the path can be found in it.
        init();
        return AppContext.getInstance().getBuildFlags().getNodeByPath(path);
    }
}
