package trader.permticket;

import belvalio.Settings;

import trader.configuration.data.ConfigKind;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the persistent order ticket.
 */
public class PersistentOrderTicketConfig extends TraderConfig {

    public PersistentOrderTicketConfig() {
        super(ConfigKind.PERSISTENT_TICKET, null);
    }

    /** The ticket settings kept in the user's settings. */
    public static PersistentOrderTicketConfig fromSettings(Settings settings) {
        // The settings must not be null.
        return settings.getTraderSettings().getPersistentOrderTicketConfig();
    }
}
