package norveza;

import trader.common.SettingsChangeListener;

/**
 * Shows the new default size when the quick entry settings change.
 */
class QuickEntrySettingsListener implements SettingsChangeListener {

    final ClickTraderWindow2 window;

    QuickEntrySettingsListener(ClickTraderWindow2 window) {
        this.window = window;
    }

    @Override
    public void settingsChanged() {
        // Runs on every settings change, whether or not the size changed.
        ClickTraderWindow2.runUpdateSizeSelector(window);
    }
}
