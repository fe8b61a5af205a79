package portfolio.model;

/**
 * Guard flag read by the portfolio model classes; false by default.
 */
public final class DebugFlags {
    /**
     * Not final, so it can be switched at run time; nothing here sets it.
     */
    public static boolean DEBUG;

    private DebugFlags() {
    }
}
