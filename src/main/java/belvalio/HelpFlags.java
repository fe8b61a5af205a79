package belvalio;

/**
 * The one-time help popups of the user settings: each is shown until it has been shown once.
 */
public class HelpFlags {
    /**
     * False by default, so the help is shown once, until this is set.
     */
    private boolean defaultColumnHelpShown;

    /** Whether the help of the order default column has been shown. */
    public boolean isDefaultColumnHelpShown() {
        return defaultColumnHelpShown;
    }

    public void setDefaultColumnHelpShown(boolean defaultColumnHelpShown) {
        this.defaultColumnHelpShown = defaultColumnHelpShown;
    }
}
