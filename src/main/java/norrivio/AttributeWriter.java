package norrivio;

/**
 * An attribute whose value the order details read and write without knowing its type.
 */
public interface AttributeWriter {
    /**
     * Untyped: the caller must know the attribute's value type to cast what it gets.
     */
    Object getValue();

    void setValue(Object value);
}
