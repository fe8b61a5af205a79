package trader.alert.config;

import trader.configuration.data.ConfigKind;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the alerts windows.
 */
public class AlertsConfig extends TraderConfig {

    public AlertsConfig() {
        super(ConfigKind.ALERTS, null);
    }
}
