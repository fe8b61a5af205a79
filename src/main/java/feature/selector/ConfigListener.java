package feature.selector;

import trader.configuration.ConfigurationListener;

/**
 * A changed configuration brings the column rules of the layouts and tables up to date.
 */
class ConfigListener implements ConfigurationListener {
    private final ColumnLayoutManager manager;

    ConfigListener(ColumnLayoutManager manager) {
        this.manager = manager;
    }

    public void onConfigurationChanged() {
        // Every configuration change refreshes all tables, whatever changed.
        manager.refreshTables();
    }
}
