package jfix;

/**
 * Time in force as order tickets and defaults write it.
 */
public final class TifUtil {
    private TifUtil() { }

    public static char fromText(String text) {
        // All three methods go through TifConverter, so an unknown, empty or null text becomes
        // DAY.
        return TifConverter.toCode(text);
    }

    public static String toText(char code) {
        return TifConverter.toDisplay(code);
    }

    /** The code of a default's time in force; none set gives DAY. */
    public static char fromDefault(String text) {
        return TifConverter.toCode(text);
    }
}
