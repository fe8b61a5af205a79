package trader.option.gui;

import trader.configuration.ConfigListener;

/**
 * Told when the option trader settings changed: the page's volatility view follows the
 * preferences.
 */
class AppState implements ConfigListener {
    final OptionTraderPage page;

    AppState(OptionTraderPage page) {
        this.page = page;
    }

    public void onConfigChanged() {
        // This runs on whatever thread reports the settings change.
        OptionTraderPage.configChanged(page);
    }
}
