package trader.action.rfq;

import jclient.Order;
import jclient.PmKind;
import jclient.PriceListener;

import jutils.StringUtils;

/**
 * Takes the price an RFQ order waited for from its quote's feed and gives it to the order; without
 * a price in time the order keeps none.
 */
class PriceFeedCallback implements PriceListener {

    final RfqController controller;
    final PmKind quote;
    final Order order;

    PriceFeedCallback(RfqController controller, PmKind quote, Order order) {
        this.controller = controller;
        this.quote = quote;
        this.order = order;
    }

    @Override
    public void onPrice(double price) {
        // Double.MAX_VALUE means the feed has no price; the order keeps none and no update is
        // fired.
        if (price == Double.MAX_VALUE) {
            StringUtils.logWarning("No price for rfq order on " + quote.getSymbol());
            return;
        }
        order.setPrice(price);
        // The order's listeners are told only after the price is set.
        order.fireUpdate();
    }
}
