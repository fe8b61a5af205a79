package feature.company.fundamentals.data.finsum;

/**
 * One price of the financial summary's price history: the time in milliseconds and the price.
 */
public class FinsumPricePoint {
    private final long time;
    private final double value;

    public FinsumPricePoint(long time, double value) {
        // Milliseconds as a long; FinsumPriceHistory orders points by this time alone.
        this.time = time;
        this.value = value;
    }

    public long getTime() {
        return time;
    }

    public double getValue() {
        return value;
    }
}
