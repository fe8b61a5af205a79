/*
 * Binds the limit price of an order to the limit field of OrderPrices, copies it to and from an
 * Order, picks the click trader cursor for a cell, and sends new limit orders through the shared
 * PricePoint helpers.
 */
package norveza.order;

import java.awt.Cursor;

import norveza.ClickTraderWindow2;
import jtable.basic.ColumnKind;
import norveza.columns.renders.Cursors;

import jclient.Order;

import trader.common.tag.ActionTags;

import syvivio.OrderType;

public class LimitPricePoint extends PricePoint {
    public LimitPricePoint() {
        // The point is both modifiable and deletable, so isEnabled also returns true for it.
        super(ActionTags.LIMIT_NAME, ActionTags.LIMIT_TOOLTIP,
                ActionTags.LIMIT_DESCRIPTION, true, true);
    }

    @Override
    public double getValue(OrderPrices prices) {
        return prices.getLimit();
    }

    @Override
    public void setValue(OrderPrices prices, double value) {
        prices.setLimit(value);
    }

    @Override
    public void apply(OrderPrices prices, Order order) {
        order.setLimitPrice(getValue(prices));
    }

    @Override
    public void applyTo(OrderPrices prices, Order orderPorcentage) {
        // The value is stored first, then the order's id is recorded, so the point becomes both
        // set and findable through findComponent.
        setValue(prices, orderPorcentage.getLimitPrice());

        addToOrderBook(prices, orderPorcentage);
    }

    @Override
    public Cursor cursorFor(ColumnKind renderer, Order order) {
        // With no order yet, a click creates one, and only the primary column gets the primary
        // create cursor.
        if (order == null) {
            return matchesRenderer(renderer)
                ? Cursors.CREATE_PRIMARY
                : Cursors.CREATE_SECONDARY;
        }

        // Only a limit order that is itself not done counts here, since LOCATION_PARENT never
        // checks the children.
        if (hasComponent(order, OrderType.LIMIT, OrderPrices.LOCATION_PARENT)) {
            return Cursors.MODIFY;
        }

        return super.cursorFor(renderer, order);
    }

    @Override
    public void sendOrder(ClickTraderWindow2 window, char side, double submitPrice) {
        // Passing UNSET as the second price leaves the auxiliary price type untouched.
        submitOrder(window, createAction(side, OrderType.LIMIT,
                submitPrice, UNSET), submitPrice);
    }

    @Override
    public void modifyOrder(ClickTraderWindow2 window, Order order, double submitPrice) {
    }
}
