package trader.alert.data;

/**
 * A condition on the price of an instrument.
 */
public class PriceCondition extends ContractCondition {

    @Override
    public boolean isPriceCondition() {
        return true;
    }

    /** Sets the threshold price. */
    public void setPrice(double price) {
        setValue(String.valueOf(price));
    }
}
