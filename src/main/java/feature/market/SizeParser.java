package feature.market;

/**
 * Reads a size as the user types it: grouping commas are allowed, and a K or M suffix stands for
 * thousands or millions ("1,500", "1.5K", "2M"). Text that is no size gives Double.MAX_VALUE.
 */
public final class SizeParser {

    private SizeParser() {
    }

    public static double parse(String text) {
        if (text == null) {
            return Double.MAX_VALUE;
        }
        String s = text.trim().replace(",", "");
        double factor = 1;
        // The suffix is case-insensitive and may follow a blank: "1.5K" is 1500 and "2 m" is
        // 2,000,000; "K" alone leaves no number and gives MAX_VALUE.
        if (s.endsWith("K") || s.endsWith("k")) {
            factor = 1000;
            s = s.substring(0, s.length() - 1).trim();
        } else if (s.endsWith("M") || s.endsWith("m")) {
            factor = 1000000;
            s = s.substring(0, s.length() - 1).trim();
        }
        try {
            return Double.parseDouble(s) * factor;
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }
}
