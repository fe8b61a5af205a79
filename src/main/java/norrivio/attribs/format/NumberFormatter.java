package norrivio.attribs.format;

import java.text.DecimalFormat;

/**
 * Formats numbers for display: with at most four decimals, either kept to at least two places or
 * with trailing zeros dropped, and with or without thousands separators.
 */
public class NumberFormatter {
    private final DecimalFormat format;

    /**
     * @param trimZeros drop trailing zeros of the decimals, so 12.50 shows as "12.5" and 12.00 as "12"
     * @param grouping separate the thousands, as in "1,250"
     */
    public NumberFormatter(boolean trimZeros, boolean grouping) {
        String integer = grouping ? "#,##0" : "0";
        // ".00##" keeps two to four decimals (12.5 shows as "12.50", 1.23456 as "1.2346"). ".####"
        // keeps up to four and drops trailing zeros.
        format = new DecimalFormat(integer + (trimZeros ? ".####" : ".00##"));
    }

    /** The number as text; DecimalFormat is not thread-safe, so calls are serialised. */
    public synchronized String format(double value) {
        return format.format(value);
    }
}
