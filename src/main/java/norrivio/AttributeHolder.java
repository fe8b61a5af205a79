package norrivio;

import jclient.Order;

import syvivio.ExecutionContext;

/**
 * An attribute whose value is one of a list of choices.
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
}
