package jccp;

/**
 * A tick rule in integer units: prices move in steps of base * multiplier units, where one unit
 * is 1 / scale.
 */
public class TickRule {
    private final int base;
    private final int multiplier;
    /**
     * The scale is 1.0 until set, so one unit is one whole price step.
     */
    private double scale = 1.0;

    public TickRule(int base, int multiplier) {
        this.base = base;
        this.multiplier = multiplier;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    /** The step of a price, in price terms. */
    public double getTickSize() {
        // The product is taken in int before the division: base 5, multiplier 2 and scale 100 give
        // 0.1. A product past Integer.MAX_VALUE wraps, and a scale of 0 gives infinity, or NaN
        // when the product is 0.
        return base * multiplier / scale;
    }
}
