package trader.common;

import java.math.BigDecimal;
import java.math.RoundingMode;

import jfix.SecurityType;

/**
 * Formats and rounds prices by security type: currency prices keep up to five decimals, others up
 * to four; trailing zeros beyond two decimals are dropped.
 */
public final class PriceFormat {

    private PriceFormat() {
    }

    /** The most decimals shown for prices of the type. */
    public static int maxDecimals(SecurityType type) {
        // Only CASH gets five decimals; every other type, null included, gets four.
        return type == SecurityType.CASH ? 5 : 4;
    }

    /** The price as text; an unset price (Double.MAX_VALUE or not a number) gives an empty text. */
    public static String format(SecurityType type, double price) {
        // Unset and non-finite prices show as empty text rather than as a number.
        if (price == Double.MAX_VALUE || Double.isNaN(price) || Double.isInfinite(price)) {
            return "";
        }
        // Example: a stock price of 1.23456 rounds to 1.2346, and 1.5 ends as "1.50".
        BigDecimal d = BigDecimal.valueOf(price).setScale(maxDecimals(type), RoundingMode.HALF_UP)
            .stripTrailingZeros();
        // stripTrailingZeros can leave a negative scale (100 becomes 1E+2); resetting the scale to
        // 2 undoes that, so 100 prints "100.00".
        if (d.scale() < 2) {
            d = d.setScale(2);
        }
        return d.toPlainString();
    }

    /** The value rounded half up to the given number of decimals. */
    public static double round(SecurityType type, int decimals, double value) {
        // The unset markers pass through unchanged, so callers can still recognise them.
        if (value == Double.MAX_VALUE || Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        // A negative decimal count is treated as zero, rounding to whole units: 2.5 gives 3.0.
        return BigDecimal.valueOf(value).setScale(Math.max(0, decimals), RoundingMode.HALF_UP).doubleValue();
    }

    /** The value given as text rounded to the given number of decimals. */
    public static double round(SecurityType type, int decimals, String value) {
        // Surrounding spaces are ignored; non-numeric text throws NumberFormatException.
        return round(type, decimals, Double.parseDouble(value.trim()));
    }

    /** The strike scaled by the position size (multiplier) of the contract. */
    public static double scale(SecurityType type, int positionSize, double strike) {
        // Example: strike 50 with a position size of 100 gives 5000.
        return strike * positionSize;
    }

    /**
     * The tick a valuation rounds prices to: the tick size, or the limit when that is smaller
     * (Integer.MAX_VALUE for no limit).
     */
    public static double tickScale(double tick, SecurityType type, double limit, feature.evrule.RuleKey valueRule) {
        return limit < tick ? limit : tick;
    }
}
