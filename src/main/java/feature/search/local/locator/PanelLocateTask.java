package feature.search.local.locator;

import feature.search.SearchCallback;

/** Looks for the column's page in the configuration window once it is built. */
class PanelLocateTask implements Runnable {
    final ConfigPanelLocator owner;
    final SearchCallback callback;

    PanelLocateTask(ConfigPanelLocator owner, SearchCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public void run() {
        // Runs as a deferred task, opening the column's page through the locator with the same
        // callback.
        ConfigPanelLocator.openPanel(owner, callback);
    }
}
