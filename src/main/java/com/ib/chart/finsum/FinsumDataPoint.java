package com.ib.chart.finsum;

/**
 * The values the financial summary tooltip shows for one date: price, revenue, dividend and EPS,
 * already formatted, in the order of the tooltip's rows.
 */
public class FinsumDataPoint {

    private final long timestamp;
    private final String price;
    private final String revenue;
    private final String dividend;
    private final String eps;

    /**
     * Values are stored as given, without null checks; toString writes "null" for a missing one.
     */
    public FinsumDataPoint(long timestamp, String price, String revenue, String dividend, String eps) {
        this.timestamp = timestamp;
        this.price = price;
        this.revenue = revenue;
        this.dividend = dividend;
        this.eps = eps;
    }

    /** The time the values are taken at, in ms. */
    public long getTimestamp() {
        return timestamp;
    }

    /** The price. */
    public String getRow1() {
        return price;
    }

    /** The revenue. */
    public String getRow2() {
        return revenue;
    }

    /** The dividend. */
    public String getRow3() {
        return dividend;
    }

    /** The EPS. */
    public String getRow4() {
        return eps;
    }

    @Override
    public String toString() {
        return "FinsumDataPoint[" + timestamp + ": " + price + ", " + revenue + ", " + dividend + ", " + eps + "]";
    }
}
