package feature.algotrader.conditions;

/**
 * A value that must stay within a lower and an upper limit. An unset limit (Double.MAX_VALUE)
 * does not bound, and an unknown value (Double.MAX_VALUE) meets the condition.
 */
public class DoubleLimitCondition implements ICondition {
    private double value = Double.MAX_VALUE;
    private double low = Double.MAX_VALUE;
    private double high = Double.MAX_VALUE;

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public double getLow() {
        return low;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public double getHigh() {
        return high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    /**
     * Set once either bound is set; the value plays no part.
     */
    public boolean isSet() {
        return low != Double.MAX_VALUE || high != Double.MAX_VALUE;
    }

    @Override
    public boolean isMet() {
        // An unknown value never blocks the condition.
        if (value == Double.MAX_VALUE) {
            return true;
        }
        // Both bounds are inclusive: with low 10 and high 20, the values 10 and 20 both meet the
        // condition. Each bound is checked only when it is set.
        if (low != Double.MAX_VALUE && value < low) {
            return false;
        }
        return high == Double.MAX_VALUE || value <= high;
    }

    public DoubleLimitCondition copy() {
        DoubleLimitCondition c = new DoubleLimitCondition();
        c.value = value;
        c.low = low;
        c.high = high;
        return c;
    }
}
