package norrivio;

import jclient.Order;

import syvivio.ExecutionContext;
import syvivio.OrderType;

/**
 * An attribute whose value is one of a list of choices. The static helpers read the order fields
 * that attributes decide on; the attribute set being edited goes along so that a draft can be
 * read the same way.
 */
public interface AttributeHolder<T> {

    T[] getChoices(Order order, Attributes attributes, ExecutionContext context);

    String toDisplayString(T value);

    /** True for the value that is used when none is chosen. */
    boolean isNormal(T value);

    Class getValueClass();

    /** True when the value stands for "not set". */
    default boolean isNull(Object value) {
        return value == null;
    }

    /** The order whose fields apply together with the attributes. */
    static Order get(Order order, Attributes attributes) {
        return order;
    }

    static OrderType getOrderType(Order order, Attributes attributes) {
        return get(order, attributes).getOrderType();
    }

    static String getExchange(Order order, Attributes attributes) {
        return get(order, attributes).getExchange();
    }

    static OrderType getSecondaryOrderType(Order order, Attributes attributes) {
        return get(order, attributes).getSecondaryOrderType();
    }

    static char getRoutingFlag(Order order, Attributes attributes) {
        return get(order, attributes).getRoutingFlag();
    }

    static char getSide(Order order, Attributes attributes) {
        return get(order, attributes).getSide();
    }
}
