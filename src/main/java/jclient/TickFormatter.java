package jclient;

public class TickFormatter {

    /** The value in the contract's price format, or plainly without one. */
    public static String format(double value, ContractPriceFormat format) {
        // Without a format, Java's own double text, e.g. "1.5" or "1.0E-4".
        return format == null ? String.valueOf(value) : format.format(value);
    }
}
