package feature.search.local.locator;

import feature.configure.ConfigContext;
import feature.search.SearchCallback;

/**
 * Opens the configuration window at a plugin's page; the page itself is the result.
 */
public class ConfigLocator extends ConfigPluginLocator {
    private final String configName;

    public ConfigLocator(String configName) {
        this.configName = configName;
    }

    @Override
    public void locate(SearchCallback callback) {
        // This only opens the page; the result is reported later by locateInPlugin, once the
        // plugin is open.
        scheduleOpen(configName, callback);
    }

    @Override
    protected void locateInPlugin(SearchCallback callback, ConfigContext config) {
        // the open page is what was looked for
        callback.advance(0);
        // Nothing is highlighted, so the presentation ends right after advancing.
        callback.onPresentationCompleted();
    }
}
