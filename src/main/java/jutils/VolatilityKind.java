package jutils;

/**
 * Reading numbers typed by the user or received as text; text that holds no number gives the
 * unset marker (MAX_VALUE).
 */
public final class VolatilityKind {
    private VolatilityKind() {
    }

    /**
     * All three double readers share StringUtils.parseNumber, so they accept the same text.
     */
    public static double parseDouble(String text) {
        return StringUtils.parseNumber(text);
    }

    public static double parse(String text) {
        return StringUtils.parseNumber(text);
    }

    public static double parsePrice(String text) {
        return StringUtils.parseNumber(text);
    }

    public static int parseInt(String text) {
        if (text == null) {
            return Integer.MAX_VALUE;
        }
        try {
            // Trims and drops commas: " 1,234 " gives 1234; "1.5", an overflow like "3000000000"
            // and other text give MAX_VALUE.
            return Integer.parseInt(text.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    public static int toInt(String text) {
        return parseInt(text);
    }

    /** The number an id holds as text, such as a graph's contract id; same as parseInt. */
    public static int fromId(String id) {
        return parseInt(id);
    }
}
