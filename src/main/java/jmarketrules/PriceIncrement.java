package jmarketrules;

/**
 * One range of a market rule: from lowEdge upwards prices move in steps of increment.
 */
public class PriceIncrement {
    private final double lowEdge;
    private final double increment;

    public PriceIncrement(double lowEdge, double increment) {
        this.lowEdge = lowEdge;
        this.increment = increment;
    }

    public double getLowEdge() {
        return lowEdge;
    }

    public double getIncrement() {
        return increment;
    }

    /**
     * Same value as getIncrement, under another name.
     */
    public double getSize() {
        return increment;
    }

    public double value() {
        return increment;
    }

    @Override
    public String toString() {
        // Written as lowEdge:increment, e.g. 0.0:0.01 for a range starting at zero.
        return lowEdge + ":" + increment;
    }
}
