package belvalio;

import trader.configuration.data.ConfigKind;
import trader.configuration.data.TraderConfig;

/** The configuration in use: the trader configuration of the main windows. */
public class ActiveConfiguration {
    /**
     * Made once with the object and never replaced, so every caller gets the same one.
     */
    private final TraderConfig traderConfig = new TraderConfig(ConfigKind.MAIN, null);

    public TraderConfig getTraderConfig() {
        return traderConfig;
    }
}
