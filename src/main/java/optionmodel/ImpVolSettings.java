package optionmodel;

/**
 * Settings of the implied volatility shown with option contracts.
 */
public final class ImpVolSettings {
    /** Whether implied volatility is shown; on by default. */
    private static boolean enabled = true;
    /** What an implied volatility is divided by when it is shown as a percentage. */
    public static double percentDivisor = 1.0;

    /**
     * The class holds static settings only, so it is never instantiated.
     */
    private ImpVolSettings() {
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
