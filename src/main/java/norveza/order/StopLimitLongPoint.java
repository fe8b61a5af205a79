package norveza.order;

import norveza.ClickTraderWindow2;

import jclient.Order;
import jclient.PriceType;

import syvivio.OrderType;

import trader.common.tag.ActionTags;
import trader.order.OrderBuilder;
import trader.order.PriceOffset;
import trader.order.ResolvedValue;

/**
 * The limit price of a stop-limit order: kept in the long stop-limit slot of OrderPrices and
 * written to the order's limit price, while StopOrder holds the stop price.
 */
public class StopLimitLongPoint extends PricePoint {
    public StopLimitLongPoint() {
        super(ActionTags.STOP_LIMIT_NAME, ActionTags.STOP_LIMIT_TOOLTIP,
                ActionTags.STOP_LIMIT_DESCRIPTION, true, true);
    }

    /**
     * Combined with the stop price that StopOrder holds.
     */
    @Override
    public boolean isCombined() {
        return true;
    }

    @Override
    public double getValue(OrderPrices prices) {
        return prices.getStopLimitLong();
    }

    @Override
    public void setValue(OrderPrices prices, double value) {
        prices.setStopLimitLong(value);
    }

    @Override
    public void apply(OrderPrices prices, Order order) {
        // Writes the slot to the order's limit price, not to its main price.
        order.setLimitPrice(getValue(prices));
    }

    @Override
    public void applyTo(OrderPrices prices, Order order) {
        // Reads the limit price into the slot first, then adds it to the order book.
        setValue(prices, order.getLimitPrice());
        addToOrderBook(prices, order);
    }

    @Override
    public void sendOrder(ClickTraderWindow2 window, char side, double submitPrice) {
        // A new stop-limit order at the clicked price; the second price stays UNSET.
        submitOrder(window, createAction(side, OrderType.STOP_LIMIT, submitPrice, UNSET), submitPrice);
    }

    @Override
    public void modifyOrder(ClickTraderWindow2 window, Order order, double price) {
        // Only stop-limit orders are moved; any other order type is ignored without notice.
        if (order.getOrderType() == OrderType.STOP_LIMIT) {
            placeOrder(OrderBuilder.build(order, new PriceOffset(PriceType.ABSOLUTE, price),
                    window.getHotkeyContext().getOrigin(), ResolvedValue.DEFAULT));
        }
    }
}
