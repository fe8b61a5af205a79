package trader.order;

import jclient.Order;
import jclient.PriceType;
import pelbetec.order.SizeType;
import trader.order.proc.CloningType;

/**
 * Rebuilds a working order with new prices (and size): the result is the modified version of the
 * same order, from the given origin. Offsets that are unset (Double.MAX_VALUE) or not absolute
 * leave the original value.
 */
public final class OrderBuilder {

    private OrderBuilder() {
    }

    /** The order with the new limit price. */
    public static Order build(Order order, PriceOffset limit, WindowType origin, ResolvedValue resolution) {
        Order modified = modify(order, origin);
        if (isSet(limit)) {
            modified.setLimitPrice(limit.getAmount());
        }
        return modified;
    }

    /** The order with the new aux (stop) price and limit price. */
    public static Order build(Order order, PriceOffset aux, PriceOffset limit, WindowType origin, ResolvedValue resolution) {
        Order modified = modify(order, origin);
        if (isSet(aux)) {
            modified.setAuxPrice(aux.getAmount());
        }
        if (isSet(limit)) {
            modified.setLimitPrice(limit.getAmount());
        }
        return modified;
    }

    /** The order with the new aux price, size (unless the size type keeps it) and limit price. */
    public static Order build(Order order, PriceOffset aux, SizeType sizeType, int size, double limitPrice, WindowType origin,
            ResolvedValue resolution) {
        Order modified = modify(order, origin);
        if (isSet(aux)) {
            modified.setAuxPrice(aux.getAmount());
        }
        // DEFAULT keeps the order's quantity; any other size type writes the size, even zero.
        if (sizeType != SizeType.DEFAULT) {
            modified.setQuantity(size);
        }
        // This is a plain price, not an offset; MAX_VALUE leaves the old limit.
        if (limitPrice != Double.MAX_VALUE) {
            modified.setLimitPrice(limitPrice);
        }
        return modified;
    }

    private static Order modify(Order order, WindowType origin) {
        // The setters act on this MODIFY clone, not on the order passed in.
        Order modified = new Order(order, CloningType.MODIFY);
        // A null origin leaves whatever origin the clone was given.
        if (origin != null) {
            modified.setOrigin(origin);
        }
        return modified;
    }

    private static boolean isSet(PriceOffset offset) {
        // Only an ABSOLUTE offset with a set amount is applied; any other price type keeps the old
        // price.
        return offset != null && offset.getPriceType() == PriceType.ABSOLUTE && offset.getAmount() != Double.MAX_VALUE;
    }
}
