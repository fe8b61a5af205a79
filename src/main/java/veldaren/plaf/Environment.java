package veldaren.plaf;

import java.util.Locale;

/**
 * Facts about the desktop the program runs on that affect the window chrome.
 */
final class Environment {
    /**
     * Read once when the class loads; Locale.ROOT makes the lower-casing independent of the user's
     * locale.
     */
    private static final boolean MAC =
            System.getProperty("os.name", "").toLowerCase(Locale.ROOT).startsWith("mac");

    private Environment() {
    }

    /** True where window buttons sit at the left end of a title bar (macOS). */
    static boolean hasLeadingWindowButtons() {
        return MAC;
    }
}
