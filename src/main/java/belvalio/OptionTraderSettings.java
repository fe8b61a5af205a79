package belvalio;

import trader.option.data.OptionTraderConfig;

/**
 * The option trader settings of the user's settings: the configuration the option trader pages
 * use now.
 */
public class OptionTraderSettings {
    /**
     * May be null, in which case getActive gives null.
     */
    private final TraderSettings traderSettings;

    public OptionTraderSettings(TraderSettings traderSettings) {
        this.traderSettings = traderSettings;
    }

    /** The active option trader configuration; null without trader settings. */
    public OptionTraderConfig getActive() {
        // Read on every call, so it follows whatever configuration the trader settings hold now.
        return traderSettings != null ? traderSettings.getOptionTraderConfig() : null;
    }
}
