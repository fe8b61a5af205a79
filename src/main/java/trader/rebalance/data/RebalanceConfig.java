package trader.rebalance.data;

import trader.configuration.data.ConfigKind;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the portfolio rebalance window.
 */
public class RebalanceConfig extends TraderConfig {

    public RebalanceConfig() {
        // The config kind marks these settings as the rebalance window's.
        super(ConfigKind.REBALANCE, null);
    }
}
