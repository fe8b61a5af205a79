package feature.indicator.quotedetail;

/**
 * A price range from low to high, such as the day's range or a candle's total range.
 */
public class FlagBits {
    private final double low;
    private final double high;

    /**
     * Nothing checks that low is at most high; callers keep that order.
     */
    public FlagBits(double low, double high) {
        this.low = low;
        this.high = high;
    }

    public double getLow() {
        return this.low;
    }

    public double getHigh() {
        return this.high;
    }

    @Override
    public String toString() {
        // For example, new FlagBits(1.5, 2.0) prints as "[1.5, 2.0]".
        return "[" + this.low + ", " + this.high + "]";
    }
}
