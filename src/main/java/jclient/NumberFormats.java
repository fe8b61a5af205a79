package jclient;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Shared number formats for axes and labels.
 */
public final class NumberFormats {

    /** Whole numbers with grouping, e.g. 1,234,567. */
    public static final NumberFormat STANDARD = new DecimalFormat("#,##0");
    /** Short numbers without grouping, e.g. 1234567. */
    public static final NumberFormat COMPACT = new DecimalFormat("0");
    /**
     * 3.456 gives "3.46" and 3.0 gives "3"; the symbols follow the default locale.
     */
    public static final NumberFormat SHORT_FORMAT = new DecimalFormat("0.##");
    /**
     * At least two and at most six decimals; 1234.5 gives "1,234.50".
     */
    public static final NumberFormat LONG_FORMAT = new DecimalFormat("#,##0.00####");

    private NumberFormats() {
    }

    /** An option strike with the decimals it needs, e.g. 102.5 or 100. */
    public static String formatStrike(double strike) {
        // A new format on each call, with at most five decimals; 12.345678 gives "12.34568".
        return new DecimalFormat("0.#####").format(strike);
    }
}
