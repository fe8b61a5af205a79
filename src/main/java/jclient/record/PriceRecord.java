package jclient.record;

/**
 * The day's prices of a contract: open, high, low and the current value. Double.MAX_VALUE
 * stands for a price not (yet) known.
 */
public class PriceRecord {
    /**
     * Every price starts unknown; the has methods test against this same mark.
     */
    private double open = Double.MAX_VALUE;
    private double high = Double.MAX_VALUE;
    private double low = Double.MAX_VALUE;
    private double value = Double.MAX_VALUE;

    public double getOpen() {
        return open;
    }

    public boolean hasOpen() {
        return open != Double.MAX_VALUE;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public double getHigh() {
        return high;
    }

    public boolean hasHigh() {
        return high != Double.MAX_VALUE;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public double getLow() {
        return low;
    }

    public boolean hasLow() {
        return low != Double.MAX_VALUE;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public double getValue() {
        return value;
    }

    /** Sets the current value and widens the day's range to it. */
    public void setValue(double value) {
        this.value = value;
        // An unknown value leaves the range alone, so clearing the value keeps the day's high and
        // low.
        if (value != Double.MAX_VALUE) {
            // The hasHigh check is needed: an unknown high is MAX_VALUE, which no value exceeds.
            // E.g. both unknown, value 10: high and low become 10.
            if (!hasHigh() || value > high) {
                high = value;
            }
            if (!hasLow() || value < low) {
                low = value;
            }
        }
    }

    /** The current value; Double.MAX_VALUE while it is not known. */
    public double getPrice() {
        return value;
    }

    public boolean isValid() {
        return value != Double.MAX_VALUE;
    }
}
