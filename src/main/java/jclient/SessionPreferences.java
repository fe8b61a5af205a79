package jclient;

/**
 * Returned by {@link AppContext#getPreferences()}.
 */
public class SessionPreferences {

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

    private jclient.SessionPreferencesState state;

    public jclient.SessionPreferencesState getState() {
        return state;
    }

    public void setState(jclient.SessionPreferencesState state) {
        this.state = state;
    }

    private jclient.RssSettings rssSettings;

    public jclient.RssSettings getRssSettings() {
        return rssSettings;
    }

    public void setRssSettings(jclient.RssSettings rssSettings) {
        this.rssSettings = rssSettings;
    }

    private jclient.PortfolioPreferences portfolioPreferences;

    public jclient.PortfolioPreferences portfolioPreferences() {
        return portfolioPreferences;
    }

    public void setPortfolioPreferences(jclient.PortfolioPreferences portfolioPreferences) {
        this.portfolioPreferences = portfolioPreferences;
    }
}
