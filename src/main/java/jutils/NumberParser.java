package jutils;

/**
 * Reads numbers typed by the user; text that is no number throws NumberFormatException.
 */
public final class NumberParser {
    private NumberParser() {
    }

    /** Blank text is no value given: Double.MAX_VALUE. */
    public static double parseDouble(String text) {
        if (text == null) {
            // Null is refused, unlike blank text, which means no value given.
            throw new NumberFormatException("no number");
        }
        if (text.trim().isEmpty()) {
            return Double.MAX_VALUE;
        }
        // Commas are taken as thousands separators, so " 1,250.5 " gives 1250.5.
        return Double.parseDouble(text.trim().replace(",", ""));
    }

    /** The number in the text, or Double.MAX_VALUE when the text is no number. */
    public static double parse(String text) {
        return StringUtils.parseNumber(text);
    }

    public static int parseInt(String text) {
        if (text == null) {
            throw new NumberFormatException("no number");
        }
        // Blank text is refused here, unlike in parseDouble.
        return Integer.parseInt(text.trim().replace(",", ""));
    }

    /** The number, which must lie from min to max; the message names the field. */
    public static double parseDouble(String text, double min, double max, String label) {
        double value = parseDouble(text);
        // Blank text comes through as Double.MAX_VALUE, so it fails whenever max is below that.
        if (value < min || value > max) {
            throw new NumberFormatException(label + " must be from " + min + " to " + max);
        }
        return value;
    }
}
