package feature.configure;

/**
 * What the configuration window does once the selected node's panel is loaded.
 */
public enum ConfigurationCommand {
    /**
     * No command, so nothing runs once the panel loads.
     */
    NONE,
    /** Puts the layouts back to their defaults. */
    ResetLayouts,
    /** Brings the selected page's panel up to date with its page. */
    COLORS
}
