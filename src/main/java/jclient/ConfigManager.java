package jclient;

/**
 * Returned by {@link AppContext#getConfigManager()}.
 */
public class ConfigManager {

    /** The configuration in use: the trader settings of the session's settings. */
    public belvalio.TraderSettings getActiveConfig() {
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
        return node instanceof feature.configure.plugins.generic.ConfigurationNode
                ? ((feature.configure.plugins.generic.ConfigurationNode) node).getKey() : null;
    }

    /** Shows the configuration window over the frame, at the page of the path. */
    public void open(String path, javax.swing.JFrame frame) {
        getController().open(path, frame);
    }

    /** The same as open. */
    public void openNode(String path, javax.swing.JFrame frame) {
        open(path, frame);
    }

    /** What shows the configuration window. */
    public ConfigurationSupport getController() {
        return AppContext.getInstance().getConfigurationSupport();
    }
}
