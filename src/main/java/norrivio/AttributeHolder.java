package norrivio;

import jclient.Order;

import syvivio.ExecutionContext;

/**
 * An attribute whose value is one of a list of choices.
 */
public interface AttributeHolder<T> {

    /** The choices offered; null when the attribute gives its choices otherwise (algo attributes). */
    default T[] getChoices(Order order, Attributes attributes, ExecutionContext context) {
        return null;
    }

    default String toDisplayString(T value) {
        // A null value shows as the empty string, not as the text "null".
        return value == null ? "" : value.toString();
    }

    /** True for the value that is used when none is chosen. */
    default boolean isNormal(T value) {
        return isNull(value);
    }

    Class getValueClass();

    /** The value the attribute holds now. */
    Object getValue();

    /** Makes the value (one of the choices, or null for none) the attribute's value. */
    void setValue(Object value);

    /** True when the value stands for "not set". */
    default boolean isNull(Object value) {
        // An attribute with a sentinel "not set" value overrides this; isNormal follows it by
        // default.
        return value == null;
    }
}
