package veldaren.plaf;

/**
 * A combo box item that wraps the value to show; the combo box paints the wrapped value.
 */
public interface AttributeValue {
    /**
     * The value painted in place of the item itself.
     */
    Object getValue();
}
