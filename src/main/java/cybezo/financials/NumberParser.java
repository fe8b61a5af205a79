package cybezo.financials;

/**
 * Number reading for financial data.
 */
public final class NumberParser {

    private NumberParser() {
    }

    /** The number in the text, or null when the text is empty or no number. */
    public static Double parseDouble(String text) {
        // Null and whitespace-only text give null, not a parse error.
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        // Any text Double.valueOf rejects also gives null; "NaN" and "1e3" parse.
        try {
            return Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
