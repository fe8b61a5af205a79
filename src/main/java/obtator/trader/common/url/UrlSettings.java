package obtator.trader.common.url;

import obtator.belvalio.Settings2;
import obtator.jutils.Log;

/**
 * The environment named in the start-up settings (Communication/Environment); production when
 * none is named.
 */
public class UrlSettings {
    private static final UrlSettings INSTANCE = new UrlSettings();

    private final String configured;
    private volatile Environment environment = Environment.PRODUCTION;

    private UrlSettings() {
        // Read once, when the single instance is built; later changes to the settings are not
        // seen.
        configured = Settings2.readString("Communication", "Environment", null);
    }

    public static UrlSettings getInstance() {
        return INSTANCE;
    }

    /** True when the settings name an environment. */
    public boolean shouldApply() {
        // A blank or whitespace-only value counts as not named.
        return configured != null && !configured.trim().isEmpty();
    }

    /** Switches to the environment the settings name; an unknown name is logged and ignored. */
    public void apply() {
        // Call only when shouldApply is true: a null setting fails here, ends in the catch and
        // logs a warning.
        try {
            // E.g. " paper " gives PAPER; an unknown name keeps the previous environment.
            environment = Environment.valueOf(configured.trim().toUpperCase());
            Log.logInfo("Environment " + environment);
        } catch (RuntimeException e) {
            Log.logWarning("Unknown environment " + configured);
        }
    }

    public Environment getEnvironment() {
        return environment;
    }
}
