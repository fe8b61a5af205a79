package trader.order.entry;

import trader.configuration.data.ConfigKind;
import trader.configuration.data.TraderConfig;

/**
 * The settings of the order ticket.
 */
public class OrderTicketConfig extends TraderConfig {

    public OrderTicketConfig() {
        // Stored under the order ticket kind; the second argument is left null.
        super(ConfigKind.ORDER_TICKET, null);
    }
}
