/*
 * Builds child orders on a parent for profit takers, stop losses, trailing stops and brackets, and
 * puts a set of orders in order for sending. Every attach goes through attachOfType, which makes a
 * child on the opposite side with the parent's quantities, adds it to the parent and tells the
 * callback; the callers then set its price. Throughout, Double.MAX_VALUE marks an unset price or
 * amount. prepareForTransmit flattens families so that each parent comes before its children and
 * only the family's last order carries the transmit flag.
 */
package trader.order;

import java.util.ArrayList;
import java.util.List;

import jclient.Order;

import jfix.OrderUtil;

import syvivio.OrderType;

import belvalio.AttachedOrderData2;

import pelbetec.AttachCheck;

/**
 * Attaching child orders to a parent order (profit takers, stop losses, brackets) and putting a
 * set of orders in the order they are transmitted in.
 */
public final class OrderOps {

    private OrderOps() {
    }

    /** The type of the order the attached data asks for: a bracket when both sides are set. */
    public static OrderType getAttachedType(Order order) {
        AttachedOrderData2 data = order.getSettings().getAttachedOrderData();
        boolean profit = data.getProfitTaker().getAmount() != Double.MAX_VALUE;
        boolean stop = data.getStopLoss().getAmount() != Double.MAX_VALUE;
        // Both sides set gives MARKET_IF_TOUCHED and only the stop gives STOP_LIMIT; the profit
        // taker alone, or neither, gives DEFAULT_TYPE.
        if (profit && stop) {
            return OrderType.MARKET_IF_TOUCHED;
        }
        return stop ? OrderType.STOP_LIMIT : OrderType.DEFAULT_TYPE;
    }

    /**
     * A child of the type on the other side of the parent, for the parent's contract and
     * quantity, attached to it; the callback is told.
     */
    public static Order attachOfType(Order parent, OrderType type, WindowType origin, AttachCallback callback) {
        Order child = new Order(parent.getContract(), origin);
        // The child closes the parent, so a buy parent gets a sell child.
        child.setSide(OrderUtil.reverseSide(parent.getSide()));
        child.setTotalQuantity(parent.getTotalQuantity());
        child.setQuantity(parent.getQuantity());
        child.setOrderType(type);
        child.setAttached(true);
        child.setChildOrder(true);
        parent.addChild(child);
        // The callback hears of the child once it is on the parent, before the caller sets its
        // prices.
        callback.onAttached(parent, child);
        return child;
    }

    private static boolean hasChildOfType(Order parent, OrderType type) {
        for (Order child : parent.getChildren()) {
            // Children are compared by type only, and the first match counts.
            if (child.getOrderType() == type) {
                return true;
            }
        }
        return false;
    }

    /** The default child; null when the parent has one already. */
    public static Order attachFirstChild(Order parent, WindowType origin, AttachCallback callback) {
        return hasChildOfType(parent, OrderType.DEFAULT_TYPE) ? null
                : attachOfType(parent, OrderType.DEFAULT_TYPE, origin, callback);
    }

    /** The stop limit child; null when the parent has one already. */
    public static Order attachSecondChild(Order parent, WindowType origin, AttachCallback callback) {
        return hasChildOfType(parent, OrderType.STOP_LIMIT) ? null
                : attachOfType(parent, OrderType.STOP_LIMIT, origin, callback);
    }

    /** The alternate child: a secondary market-if-touched order; null when there is one already. */
    public static Order attachAlternateChild(Order parent, WindowType origin, AttachCallback callback) {
        return hasChildOfType(parent, OrderType.MARKET_IF_TOUCHED_SECONDARY) ? null
                : attachOfType(parent, OrderType.MARKET_IF_TOUCHED_SECONDARY, origin, callback);
    }

    /** A limit child at the profit price and a stop child at the stop price; unset prices are skipped. */
    public static List<Order> attachBracket(Order parent, double profitPrice, double stopPrice, WindowType origin,
            AttachCallback callback) {
        List<Order> attached = new ArrayList<Order>();
        // Unlike the single-child methods, this makes no check for an existing child, so each call
        // adds new children.
        if (profitPrice != Double.MAX_VALUE) {
            Order profit = attachOfType(parent, OrderType.DEFAULT_TYPE, origin, callback);
            profit.setLimitPrice(profitPrice);
            attached.add(profit);
        }
        if (stopPrice != Double.MAX_VALUE) {
            Order stop = attachOfType(parent, OrderType.STOP, origin, callback);
            // The stop price goes in the aux price, while the profit price went in the limit
            // price.
            stop.setAuxPrice(stopPrice);
            attached.add(stop);
        }
        return attached;
    }

    /** A bracket plus a trailing stop of the trailing amount, when one is set. */
    public static List<Order> attachTriple(Order parent, double profitPrice, double stopPrice, double trailing,
            WindowType origin, AttachCallback callback) {
        List<Order> attached = attachBracket(parent, profitPrice, stopPrice, origin, callback);
        // For example, prices of 105 and 95 with a trailing amount of 2 give three children: a
        // limit at 105, a stop at 95 and a trail of 2. With the trailing amount unset, only the
        // bracket is attached.
        if (trailing != Double.MAX_VALUE) {
            Order trail = attachOfType(parent, OrderType.TRAIL, origin, callback);
            trail.setTrailingAmount(trailing);
            attached.add(trail);
        }
        return attached;
    }

    /**
     * The orders of the attached data at the resolved prices; alternate attaches the alternate
     * child in place of the profit taker. Nothing is attached when the check fails.
     */
    public static List<Order> attachWithCheck(Order parent, WindowType origin, AttachedOrderData2 data,
            double[] prices, boolean alternate, AttachCheck check, AttachCallback callback) {
        List<Order> attached = new ArrayList<Order>();
        // A failed check returns an empty list and attaches nothing.
        if (!check.isValid()) {
            return attached;
        }
        if (alternate) {
            // prices[0] is the profit side and prices[1] the stop side. The alternate child is
            // skipped when its price is unset or the parent already has one.
            Order child = prices[0] != Double.MAX_VALUE ? attachAlternateChild(parent, origin, callback) : null;
            if (child != null) {
                child.setLimitPrice(prices[0]);
                attached.add(child);
            }
            if (prices[1] != Double.MAX_VALUE) {
                Order stop = attachOfType(parent, OrderType.STOP, origin, callback);
                stop.setAuxPrice(prices[1]);
                attached.add(stop);
            }
            return attached;
        }
        return attachBracket(parent, prices[0], prices[1], origin, callback);
    }

    /**
     * The orders with each parent followed by its children; only the last order of each family is
     * transmitted at once, so the family goes out together.
     */
    public static Order[] prepareForTransmit(Order[] orders) {
        List<Order> result = new ArrayList<Order>();
        for (Order order : orders) {
            // A child whose parent is in the array is emitted right after that parent, so it is
            // skipped here. A child whose parent is absent stands on its own.
            if (order.getParent() != null && contains(orders, order.getParent())) {
                continue;
            }
            List<Order> children = order.getChildren();
            // A parent with children waits for them. For example, parent P with children A and B
            // gives P, A, B with transmit false, false, true; an order without children is
            // transmitted at once.
            order.setTransmit(children.isEmpty());
            result.add(order);
            for (int i = 0; i < children.size(); i++) {
                Order child = children.get(i);
                child.setTransmit(i == children.size() - 1);
                result.add(child);
            }
        }
        return result.toArray(new Order[result.size()]);
    }

    private static boolean contains(Order[] orders, Order order) {
        for (Order o : orders) {
            // Membership is decided by identity, not by equals.
            if (o == order) {
                return true;
            }
        }
        return false;
    }
}
