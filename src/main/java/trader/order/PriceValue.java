package trader.order;

/** A price entered for an order; Double.MAX_VALUE means not set. */
public class PriceValue {
    private final double value;

    public PriceValue(double value) {
        // Stored as given; MAX_VALUE, not zero, marks an unset price.
        this.value = value;
    }

    public double getValue() {
        return value;
    }
}
