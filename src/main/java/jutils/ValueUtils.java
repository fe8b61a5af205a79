package jutils;

/**
 * The shared helpers of StringUtils, under the name some callers use.
 */
public class ValueUtils extends StringUtils {
    protected ValueUtils() {
    }

    /** A ratio with two decimals, e.g. "0.02"; an empty string for a missing value. */
    public static String formatRatio(double ratio) {
        // Rounds half up, in the default locale: 0.125 gives "0.13" (or "0,13").
        return isValid(ratio) ? String.format("%.2f", Double.valueOf(ratio)) : "";
    }
}
