package jfix;

/**
 * Time in force: the FIX codes (tag 59) and the texts shown for them.
 */
public final class TifConverter {
    /**
     * CODES and TEXTS are matched by index, so any entry added or moved must be changed in both
     * arrays together.
     */
    private static final char[] CODES = {'0', '1', '2', '3', '4', '6', '7'};
    private static final String[] TEXTS = {"DAY", "GTC", "OPG", "IOC", "FOK", "GTD", "CLS"};

    /** The code DAY orders carry. */
    public static final char DAY = '0';

    private TifConverter() { }

    /** The codes of every time in force, DAY first. */
    public static char[] codes() {
        // A copy, so callers cannot change the table.
        return CODES.clone();
    }

    /** The text of the code; an unknown code gives DAY. */
    public static String toDisplay(char code) {
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i] == code) {
                return TEXTS[i];
            }
        }
        // An unknown code shows as "DAY", the first text.
        return TEXTS[0];
    }

    /** The code of the text (in any case); an unknown or empty text gives DAY. */
    public static char toCode(String text) {
        if (text != null) {
            String t = text.trim();
            for (int i = 0; i < TEXTS.length; i++) {
                // The text is trimmed and matched ignoring case, so " gtc " gives '1'.
                if (TEXTS[i].equalsIgnoreCase(t)) {
                    return CODES[i];
                }
            }
        }
        return DAY;
    }
}
