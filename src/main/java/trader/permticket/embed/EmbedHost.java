package trader.permticket.embed;

import jclient.OrderCreator;

/**
 * The host of an embedded ticket's order form: it takes the values the form starts from.
 */
public interface EmbedHost {

    void prefill(OrderCreator spec);
}
