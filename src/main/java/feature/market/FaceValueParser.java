package feature.market;

/**
 * Reads a face value as the user types it: a leading dollar sign and grouping commas are allowed
 * ("$1,000"). Text that is no amount gives Double.MAX_VALUE.
 */
public final class FaceValueParser {

    private FaceValueParser() {
    }

    public static double parse(String text) {
        if (text == null) {
            return Double.MAX_VALUE;
        }
        // Commas are removed anywhere, so "1,0,0" reads as 100; the dollar sign is stripped only
        // at the start, so "-$5" is no amount.
        String s = text.trim().replace(",", "");
        if (s.startsWith("$")) {
            s = s.substring(1).trim();
        }
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }
}
