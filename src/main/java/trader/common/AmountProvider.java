package trader.common;

import jclient.Order;

/**
 * The amount of an order with where it comes from: the order's price for priced order types,
 * else the market price.
 */
public class AmountProvider {

    public AmountValue valueFor(Order order) {
        // A missing order type counts as unpriced and takes the market source.
        boolean priced = order.getOrderType() != null && order.getOrderType().hasLimitPrice();
        // The order's price is passed in both cases; only its source tag differs.
        return AmountValue.of(order.getContract(), order.getPrice(),
                priced ? AmountPrice.Source.LIMIT_PRICE : AmountPrice.Source.MARKET_PRICE);
    }
}
