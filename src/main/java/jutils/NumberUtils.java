package jutils;

/**
 * Numbers from text or boxed values.
 */
public final class NumberUtils {
    private NumberUtils() {
    }

    /** The number in the text, or the unset marker (Double.MAX_VALUE). */
    public static double parseDouble(String text) {
        return StringUtils.parseNumber(text);
    }

    /** The value as a double; null and non-numbers give the unset marker. */
    public static double toDouble(Object value) {
        if (value instanceof Number) {
            // Any Number converts. Long values beyond 2^53 lose precision.
            return ((Number) value).doubleValue();
        }
        return value == null ? Double.MAX_VALUE : StringUtils.parseNumber(value.toString());
    }

    /** The whole number in the text, or Long.MAX_VALUE when there is none. */
    public static long toLong(String text) {
        if (text == null) {
            return Long.MAX_VALUE;
        }
        try {
            // Commas are not removed here, so "1,000" gives Long.MAX_VALUE.
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }
}
