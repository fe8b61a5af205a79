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
 * The stop price of a second stop child, as in a bracket: kept in the bracket stop slot of
 * OrderPrices and written to the child's main price.
 */
public class TriggerPricePoint extends PricePoint {
    public TriggerPricePoint() {
        super(ActionTags.TRIGGER_NAME, ActionTags.TRIGGER_TOOLTIP,
                ActionTags.TRIGGER_DESCRIPTION, true, true);
    }

    @Override
    public double getValue(OrderPrices prices) {
        // Uses the bracket stop slot, separate from the stop-limit slots.
        return prices.getBracketStop();
    }

    @Override
    public void setValue(OrderPrices prices, double value) {
        prices.setBracketStop(value);
    }

    @Override
    public void apply(OrderPrices prices, Order order) {
        // Writes to the main price, where a stop order keeps its trigger.
        order.setPrice(getValue(prices));
    }

    @Override
    public void applyTo(OrderPrices prices, Order order) {
        setValue(prices, order.getPrice());
        addToOrderBook(prices, order);
    }

    @Override
    public void sendOrder(ClickTraderWindow2 window, char side, double submitPrice) {
        // A new stop order at the clicked price, with no limit price.
        submitOrder(window, createAction(side, OrderType.STOP, submitPrice, UNSET), submitPrice);
    }

    @Override
    public void modifyOrder(ClickTraderWindow2 window, Order order, double price) {
        // Stop and stop-limit orders are both moved; other order types are ignored.
        if (order.getOrderType() == OrderType.STOP || order.getOrderType() == OrderType.STOP_LIMIT) {
            // Only the main price is set absolutely; the second offset is DEFAULT with UNSET.
            placeOrder(OrderBuilder.build(order, new PriceOffset(PriceType.ABSOLUTE, price),
                    new PriceOffset(PriceType.DEFAULT, UNSET), window.getHotkeyContext().getOrigin(),
                    ResolvedValue.DEFAULT));
        }
    }
}
