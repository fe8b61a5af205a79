package feature.configure;

/**
 * Defaults of the configuration that views fall back to.
 */
public final class ConfigDefaults {
    /** The account a view without one is opened for; empty until the session names one. */
    public static String defaultAccount = "";

    /**
     * Holds only static state and is never instantiated.
     */
    private ConfigDefaults() {
    }
}
