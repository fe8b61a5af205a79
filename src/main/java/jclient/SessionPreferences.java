package jclient;

/**
 * Returned by {@link AppContext#getPreferences()}.
 */
public class SessionPreferences {

    /**
     * Both off until set.
     */
    private boolean showDetails;
    private boolean showGroupingSelector;

    public boolean showDetails() {
        return showDetails;
    }

    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
    }

    public boolean showGroupingSelector() {
        return showGroupingSelector;
    }

    public void setShowGroupingSelector(boolean showGroupingSelector) {
        this.showGroupingSelector = showGroupingSelector;
    }

    /**
     * Default instances made with the preferences; setters replace them for later callers.
     */
    private jclient.SessionPreferencesState state = new jclient.SessionPreferencesState();

    public jclient.SessionPreferencesState getState() {
        return state;
    }

    public void setState(jclient.SessionPreferencesState state) {
        this.state = state;
    }

    private jclient.RssSettings rssSettings = new jclient.RssSettings();

    public jclient.RssSettings getRssSettings() {
        return rssSettings;
    }

    public void setRssSettings(jclient.RssSettings rssSettings) {
        this.rssSettings = rssSettings;
    }

    /** Whether news is shown with the quotes: the RSS settings' switch. */
    public jclient.RssSettings getQuoteDisplay() {
        // The same object as getRssSettings, so setRssSettings changes this too.
        return rssSettings;
    }

    private jclient.PortfolioPreferences portfolioPreferences = new jclient.PortfolioPreferences();

    public jclient.PortfolioPreferences portfolioPreferences() {
        return portfolioPreferences;
    }

    public void setPortfolioPreferences(jclient.PortfolioPreferences portfolioPreferences) {
        this.portfolioPreferences = portfolioPreferences;
    }

    /**
     * Final: unlike the other settings here, it is never replaced.
     */
    private final jclient.TableSettings tableSettings = new jclient.TableSettings();

    /** The table settings the session's preferences hold. */
    public jclient.TableSettings getTableSettings() {
        return tableSettings;
    }

    /** The user's chart preferences, kept with the user's settings. */
    public belvalio.UserChartSettings getChartPreferences() {
        // Read through the session's settings on every call; nothing is held here.
        return AppContext.getInstance().getSettings().getChartSettings();
    }

    /** The system settings of the session's settings. */
    public belvalio.SystemSettings getSystemSettings() {
        // Read through the settings on every call; nothing is held here.
        return AppContext.getSettings().getSystemSettings();
    }

    /** The user's directory, where exports go by default. */
    public String getDefaultDirectory() {
        // Resolved by the session's paths: the settings directory, or the user's home when none is
        // set.
        return AppContext.getInstance().getPaths().getDefaultDirectory();
    }
}
