package feature.calendars.content.data;

/**
 * A price range, such as the range an IPO is offered in; Double.MAX_VALUE marks a missing end.
 */
public class LegSelector {
    private final double low;
    private final double high;

    /**
     * Nothing checks that low is below high; either end may be Double.MAX_VALUE.
     */
    public LegSelector(double low, double high) {
        this.low = low;
        this.high = high;
    }

    public double getLow() {
        return low;
    }

    public double getHigh() {
        return high;
    }
}
