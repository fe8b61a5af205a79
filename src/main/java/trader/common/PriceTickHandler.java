package trader.common;

import jclient.TickListener;

/**
 * Receives the tick updates of the contracts a TickSubscriptionRow model has subscribed.
 */
class PriceTickHandler implements TickListener {
    final TickSubscriptionRow owner;

    PriceTickHandler(TickSubscriptionRow owner) {
        this.owner = owner;
    }
}
