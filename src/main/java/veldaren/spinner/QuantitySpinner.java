package veldaren.spinner;

/**
 * Spinner of a whole quantity; an empty field gives Integer.MAX_VALUE.
 */
public class QuantitySpinner extends NumberSpinner {

    public QuantitySpinner() {
        super(true);
    }

    /**
     * @param integerOnly whether only whole quantities are taken; fractional share quantities are
     *        allowed otherwise
     */
    public QuantitySpinner(boolean integerOnly) {
        super(integerOnly);
    }

    public int getQuantity() {
        // Integer.MAX_VALUE when the field is empty. getQuantityValue returns the same.
        return getIntValue();
    }

    public int getQuantityValue() {
        return getIntValue();
    }

    public void setQuantity(int quantity) {
        setValue(Integer.valueOf(quantity));
    }
}
