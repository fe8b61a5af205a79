package feature.search.local.locator;

import feature.configure.ConfigContext;
import feature.search.SearchCallback;

/** Locates the result inside a configuration plugin once the plugin's window is open. */
class PluginLocateTask implements Runnable {
    final ConfigPluginLocator owner;
    final SearchCallback callback;
    final ConfigContext config;

    PluginLocateTask(ConfigPluginLocator owner, SearchCallback callback, ConfigContext config) {
        this.owner = owner;
        this.callback = callback;
        this.config = config;
    }

    public void run() {
        // Deferred until the plugin's window is open; config is the opened page the subclass looks
        // inside.
        owner.locateInPlugin(callback, config);
    }
}
