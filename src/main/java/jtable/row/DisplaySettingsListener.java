package jtable.row;

import trader.configuration.ConfigurationListener;

/**
 * The display settings changed: the display config checks again which column groups to show.
 */
class DisplaySettingsListener implements ConfigurationListener {
    private final ColumnDisplayConfig config;

    DisplaySettingsListener(ColumnDisplayConfig config) {
        this.config = config;
    }

    @Override
    public void onConfigurationChanged() {
        // Every settings change triggers a full refresh, whatever setting changed.
        config.refresh();
    }
}
