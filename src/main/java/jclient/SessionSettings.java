package jclient;

/**
 * Returned by {@link AppContext#settings()}.
 */
public class SessionSettings {

    /**
     * All four flags start false until set.
     */
    private boolean allowsEdit;
    private boolean newsLogging;
    private boolean showIds;
    private boolean serviceLogEnabled;
    /**
     * Final, so calendarOption() always returns the same instance.
     */
    private final CalendarOption calendarOption = new CalendarOption();

    public boolean allowsEdit() {
        return allowsEdit;
    }

    public void setAllowsEdit(boolean allowsEdit) {
        this.allowsEdit = allowsEdit;
    }

    public boolean isNewsLogging() {
        return newsLogging;
    }

    public void setNewsLogging(boolean newsLogging) {
        this.newsLogging = newsLogging;
    }

    /** The middle tier's news replies are logged with the news logging. */
    public boolean logReplies() {
        // Has no flag of its own, so it changes only through setNewsLogging.
        return newsLogging;
    }

    /** The reading of news is logged with the news logging. */
    public boolean logReads() {
        return newsLogging;
    }

    public boolean isShowIds() {
        return showIds;
    }

    public void setShowIds(boolean showIds) {
        this.showIds = showIds;
    }

    public boolean isServiceLogEnabled() {
        return serviceLogEnabled;
    }

    public void setServiceLogEnabled(boolean serviceLogEnabled) {
        this.serviceLogEnabled = serviceLogEnabled;
    }

    public CalendarOption calendarOption() {
        return calendarOption;
    }


    /**
     * The setters below replace these objects rather than merge them; a reference taken earlier
     * keeps the old object.
     */
    private jclient.ToolbarSettings toolbarSettings = new jclient.ToolbarSettings();

    public jclient.ToolbarSettings toolbarSettings() {
        return toolbarSettings;
    }

    public void setToolbarSettings(jclient.ToolbarSettings toolbarSettings) {
        this.toolbarSettings = toolbarSettings;
    }

    private jclient.SessionSettingsVersion version = new jclient.SessionSettingsVersion();

    public jclient.SessionSettingsVersion version() {
        return version;
    }

    public void setVersion(jclient.SessionSettingsVersion version) {
        this.version = version;
    }

    private jclient.SessionSettingsDisplay display = new jclient.SessionSettingsDisplay();

    public jclient.SessionSettingsDisplay display() {
        return display;
    }

    public void setDisplay(jclient.SessionSettingsDisplay display) {
        this.display = display;
    }

    private jclient.Volatility volatility = new jclient.Volatility();

    public jclient.Volatility volatility() {
        return volatility;
    }

    public void setVolatility(jclient.Volatility volatility) {
        this.volatility = volatility;
    }

    private jclient.PortfolioSettings portfolioSettings = new jclient.PortfolioSettings();

    public jclient.PortfolioSettings portfolioSettings() {
        return portfolioSettings;
    }

    public void setPortfolioSettings(jclient.PortfolioSettings portfolioSettings) {
        this.portfolioSettings = portfolioSettings;
    }

    /**
     * Final: these flags change through their SessionFlag objects and are never replaced.
     */
    private final jclient.SessionFlag liveDataSetting = new jclient.SessionFlag();
    private final jclient.SessionFlag sectionRestriction = new jclient.SessionFlag();

    /** Whether news comes with live market data. */
    public jclient.SessionFlag liveDataSetting() {
        return liveDataSetting;
    }

    /** Whether the market data section of the fundamentals is withheld. */
    public jclient.SessionFlag sectionRestriction() {
        return sectionRestriction;
    }

    private final WorkspaceSettings workspace = new WorkspaceSettings();

    /** The settings of the current workspace. */
    public WorkspaceSettings workspace() {
        return workspace;
    }

    // the colour of a value that just changed, and the values combo orders start with
    private java.awt.Color changedForeground = java.awt.Color.BLUE;
    private final ComboDefaults comboDefaults = new ComboDefaults();

    /** The colour of a value that just changed. */
    public java.awt.Color getChangedForeground() {
        // Blue until setChangedForeground is called.
        return changedForeground;
    }

    public void setChangedForeground(java.awt.Color changedForeground) {
        this.changedForeground = changedForeground;
    }

    public java.awt.Color getDefaultForeground() {
        // Read from the look and feel on each call, so it follows a change of theme. Black when
        // the look and feel gives no colour.
        java.awt.Color color = javax.swing.UIManager.getColor("TextField.foreground");
        return color != null ? color : java.awt.Color.BLACK;
    }

    public java.awt.Color getReadOnlyBackground() {
        // Not stored here; the colours factory is asked on each call.
        return veldaren.plaf.DefaultColorsFactory.getInstance().getReadOnlyBackground();
    }

    public ComboDefaults getComboDefaults() {
        return comboDefaults;
    }
}
