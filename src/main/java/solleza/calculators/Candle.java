package solleza.calculators;

/**
 * One candle: open, high, low and close.
 */
public class Candle {

    /**
     * Final fields: a candle never changes after construction.
     */
    private final double open;
    private final double high;
    private final double low;
    private final double close;

    public Candle(double open, double high, double low, double close) {
        this.open = open;
        this.high = high;
        this.low = low;
        this.close = close;
    }

    public double getOpen() { return open; }
    public double getHigh() { return high; }
    public double getLow() { return low; }
    /**
     * isFalling is false when the close equals the open or when either is NaN.
     */
    public double getClose() { return close; }

    /** A candle falls when it closes below its open. */
    public boolean isFalling() { return close < open; }
}
