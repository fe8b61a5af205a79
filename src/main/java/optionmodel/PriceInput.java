package optionmodel;

/**
 * The inputs of a price calculation: the value a position started at and the price it is valued at now.
 */
public class PriceInput {
    private final double value;
    private final double price;

    /**
     * The price may be Double.MAX_VALUE, meaning there is none, so check it before computing.
     */
    public PriceInput(double value, double price) {
        this.value = value;
        this.price = price;
    }

    public double getValue() {
        return value;
    }

    /** The current price; Double.MAX_VALUE when there is none. */
    public double getPrice() {
        return price;
    }
}
