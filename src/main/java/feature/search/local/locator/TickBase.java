package feature.search.local.locator;

import feature.search.SearchCallback;

/** Opens a configuration plugin for a locator, looking it up on the locators' own manager. */
class TickBase implements Runnable {
    final ConfigPluginLocator owner;
    final String configName;
    final SearchCallback callback;

    TickBase(ConfigPluginLocator owner, String configName, SearchCallback callback) {
        this.owner = owner;
        this.configName = configName;
        this.callback = callback;
    }

    public void run() {
        // true looks the plugin up on the locators' own manager instead of by the name's default
        // plugin.
        ConfigPluginLocator.startPlugin(owner, configName, true, callback);
    }
}
