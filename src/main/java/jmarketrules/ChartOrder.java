package jmarketrules;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounding of prices to a number of decimals.
 */
public final class ChartOrder {
    private ChartOrder() { }

    /** The value rounded half up to the given number of decimals. */
    public static double round(double value, int decimals) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            // NaN and the infinities have no BigDecimal form, so they come back unchanged.
            return value;
        }
        // valueOf goes through the double's shortest decimal text, so 2.675 rounds to 2.68 at two
        // decimals.
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
    }
}
