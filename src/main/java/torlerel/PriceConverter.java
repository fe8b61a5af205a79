package torlerel;

/**
 * Converts a price of one instrument into the price of another (for example an option's
 * price into its underlying's terms): price * ratio + offset.
 */
public class PriceConverter {
    private final double ratio;
    private final double offset;

    public PriceConverter(double ratio, double offset) {
        this.ratio = ratio;
        this.offset = offset;
    }

    public double convert(double price) {
        // For example, ratio 0.01 and offset 2 turn a price of 150 into 3.5.
        return price * ratio + offset;
    }
}
