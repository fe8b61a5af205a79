package feature.search.local.locator;

import feature.search.SearchCallback;

/** Opens a configuration plugin for a locator, looking up the default plugin of the name. */
class ResolveTarget implements Runnable {
    final ConfigPluginLocator owner;
    final String configName;
    final SearchCallback callback;

    ResolveTarget(ConfigPluginLocator owner, String configName, SearchCallback callback) {
        this.owner = owner;
        this.configName = configName;
        this.callback = callback;
    }

    public void run() {
        // false selects the default plugin lookup of the name; TickBase passes true to use the
        // locators' own manager.
        ConfigPluginLocator.startPlugin(owner, configName, false, callback);
    }
}
