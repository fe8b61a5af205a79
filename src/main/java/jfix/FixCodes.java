package jfix;

/**
 * Names of FIX code characters: a time in force code (tag 59) as its name (OPG, IOC, ...).
 */
public final class FixCodes {
    private FixCodes() { }

    /** The name of the time in force code; an unknown code gives DAY's. */
    public static String nameOf(char code) {
        // The mapping lives in TifConverter.toDisplay; change names there.
        return TifConverter.toDisplay(code);
    }
}
