package trader.alert.data;

/**
 * A condition on the price of an instrument.
 */
public class PriceCondition extends ContractCondition {

    @Override
    public boolean isPriceCondition() {
        return true;
    }

    /** Same as setOperator: whether the price must rise above or fall below the threshold. */
    public void setDirection(Level1Data direction) {
        setOperator(direction);
    }

    /** Sets the threshold price. */
    public void setPrice(double price) {
        // Kept as Double's text form, so 150 is stored as "150.0".
        setValue(String.valueOf(price));
    }
}
