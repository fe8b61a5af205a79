package trader.order.entry;

import jclient.Order;
import jclient.PriceService;
import jclient.PriceType;

import syvivio.OrderType;

/**
 * The order of one leg as its size and price are being set, with the price updater that fills its
 * limit price from the market.
 */
public class LegSizeContext {
    private final Order order;
    private final PriceUpdater priceUpdater = new PriceUpdater();

    public LegSizeContext(Order order) {
        this.order = order;
    }

    public Order getOrder() {
        return order;
    }

    public PriceUpdater getPriceUpdater() {
        return priceUpdater;
    }

    /**
     * The market price last had for the order's side; Double.MAX_VALUE until one has come.
     */
    public class PriceUpdater {
        /**
         * Volatile so that other threads reading the price see a price written by the source's
         * callback.
         */
        private volatile double priceValue = Double.MAX_VALUE;

        public double getPriceValue() {
            return priceValue;
        }

        /**
         * Asks the source for the price of the order's side (the ask for a buy, the bid for a
         * sell); an order type other than market gets it as its limit price when it comes. With force false a
         * price already had is kept.
         */
        public void update(PriceService source, OrderType type, boolean force) {
            // A null source does nothing; without force, a price already had means no request is
            // made.
            if (source == null || (!force && priceValue != Double.MAX_VALUE)) {
                return;
            }
            // Side '1' is taken as a buy and asks for the ask; any other side asks for the bid.
            PriceType side = order.getSideChar() == '1' ? PriceType.ASK : PriceType.BID;
            source.requestPrice(side, 2000, price -> {
                // Double.MAX_VALUE means no price came, so the last price and the order's limit
                // are kept.
                if (price == Double.MAX_VALUE) {
                    return;
                }
                priceValue = price;
                if (type != OrderType.MARKET) {
                    order.setPrice(price);
                }
            });
        }
    }
}
