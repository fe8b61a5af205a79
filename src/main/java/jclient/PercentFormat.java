package jclient;

import java.text.DecimalFormat;

/** Formats fractions as percentages, e.g. 0.0125 as "1.25%". */
public class PercentFormat {

    /**
     * DecimalFormat is not thread-safe, so each thread keeps its own instance instead of sharing
     * one.
     */
    private static final ThreadLocal<DecimalFormat> FORMAT = ThreadLocal.withInitial(() -> new DecimalFormat("0.00%"));

    /** The value as a percentage; an empty string for Double.MAX_VALUE (no value) or NaN. */
    public static String format(double value) {
        if (value == Double.MAX_VALUE || Double.isNaN(value)) {
            return "";
        }
        return FORMAT.get().format(value);
    }
}
