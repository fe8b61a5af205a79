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

    /** The value the attribute holds now. */
    Object getValue();

    /** Makes the value (one of the choices, or null for none) the attribute's value. */
    void setValue(Object value);

    /** True when the value stands for "not set". */
    default boolean isNull(Object value) {
        return value == null;
    }
}
