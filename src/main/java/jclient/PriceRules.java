package jclient;

/**
 * Returned by {@link Contract2#getPriceRules()}.
 */
public class PriceRules {

    /** The smallest price step; 0 while none is known. */
    private double minTick;

    public double getMinTick() {
        return minTick;
    }

    public void setMinTick(double minTick) {
        this.minTick = minTick;
    }

    /** The price rounded to the nearest step; unchanged while no step is known. */
    public double round(double price) {
        // With no step or a NaN price the value is returned as is, so nothing divides by zero.
        if (minTick <= 0 || Double.isNaN(price)) {
            return price;
        }
        // BigDecimal multiplies the whole step count by the tick. For example, 10.07 with tick
        // 0.05 rounds to 201 steps, giving 10.05.
        return new java.math.BigDecimal(Math.round(price / minTick))
                .multiply(java.math.BigDecimal.valueOf(minTick)).doubleValue();
    }
}
