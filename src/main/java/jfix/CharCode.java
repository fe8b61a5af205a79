package jfix;

/**
 * The origin codes of an option order ('c' customer, 'f' firm, 'n', 'b') and the text shown
 * for them in the origin lists: the code in capitals.
 */
public class CharCode {
    /** The code of no known origin. */
    public static final char UNKNOWN = '?';

    protected CharCode() { }

    public static String toText(char code) {
        return String.valueOf(Character.toUpperCase(code));
    }

    /** The code of the text; an empty or null text gives UNKNOWN. */
    public static char fromText(String text) {
        if (text == null || text.trim().length() == 0) {
            return UNKNOWN;
        }
        // Only the first character counts: "Customer" and "c" both give 'c', which toText shows as
        // "C".
        return Character.toLowerCase(text.trim().charAt(0));
    }
}
