package belvalio;

import cybezo.settings.ChartWindowConfig;

/** The user's chart preferences: those of the chart windows. */
public class UserChartSettings {
    /**
     * Every getter reads through the trader settings at call time; nothing is cached here.
     */
    private final Settings settings;

    public UserChartSettings(Settings settings) {
        this.settings = settings;
    }

    public ChartWindowConfig getWindowConfig() {
        return settings.getTraderSettings().getChartConfig();
    }

    /** Same as getWindowConfig: the config of the chart windows. */
    public ChartWindowConfig getChartWindowConfig() {
        return getWindowConfig();
    }

    /** The config of the thumbnail chart windows, kept apart from that of full chart windows. */
    public ChartWindowConfig getThumbnailWindowConfig() {
        return settings.getTraderSettings().getThumbChartConfig();
    }

    /** The preferences kept as a setting of the chart windows' config; made when it has none. */
    public cybezo.settings.ChartWindowPreferences getWindowPreferences() {
        ChartWindowConfig config = getWindowConfig();
        // The first ChartWindowPreferences setting found is returned; any later one is skipped.
        for (Object setting : config.getSettings()) {
            if (setting instanceof cybezo.settings.ChartWindowPreferences) {
                return (cybezo.settings.ChartWindowPreferences) setting;
            }
        }
        cybezo.settings.ChartWindowPreferences preferences = new cybezo.settings.ChartWindowPreferences(config);
        // Added to the config so the next call returns this same object.
        config.addSetting(preferences);
        return preferences;
    }

    /** The config of the main window, whose market data rows the ticker columns section edits. */
    public jclient.TraderWindowConfig getTickerConfig() {
        return settings.getTraderSettings().getTraderWindowConfig();
    }

    /** The config of the main window, whose order rows the order columns section edits. */
    public jclient.TraderWindowConfig getOrderConfig() {
        // The same config as getTickerConfig; both sections edit one object.
        return settings.getTraderSettings().getTraderWindowConfig();
    }

    /** The settings of the FX matrix window, kept with the trader settings. */
    public feature.fx.matrix.FxMatrixConfig getFxMatrixConfig() {
        return settings.getTraderSettings().getFxMatrixConfig();
    }
}
