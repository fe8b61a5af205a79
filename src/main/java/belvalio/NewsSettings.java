/*
 * Holds the user's news and RSS preferences as mutable fields with getters and setters, several of
 * which simply return another getter's value. Field initialisers and the constructor set the
 * primitive defaults, while ensureDefaults fills in reference fields that are still null. The
 * first time ensureDefaults creates the link-pattern list, it asks RssManager to load patterns
 * later; those patterns arrive through PatternsReceiver, which merges them into that same list
 * under a lock on it. setEnableDJNewsAlerts is the only setter that notifies listeners, through
 * the application's property change notifier.
 */
package belvalio;

import feature.calendars.content.CalendarRegion;
import feature.rss.RssManager;

import jclient.AppContext;

import jutils.ArString;
import jutils.StringUtils;

import mivalia.DontObfuscate;

import trader.constrained.ConstrainedFrameOption;

import feature.rss.PatternsListener;

public class NewsSettings implements DontObfuscate {
	
	private RefreshInterval m_rssRefreshInterval;
	private ArLinkPattern m_arLinkPattern;
	private RSSFreshnessColors m_rssColors;
	private boolean m_reutersEnabled;
	private boolean m_useAutoLogoffAsMidnight; 
	private NewsAlternationDelay m_newsAlternationDelay;
	private boolean m_showNews = true; 
    private boolean m_displayNewsIndicator = true;
    private boolean m_displayPortfolioNews = true;
    private boolean m_displayMajorNews = true;
    private boolean m_highlightRecentNews = true;
    /**
     * Boxed so that a value never set can stay null, unlike the primitive flags around it;
     * setRssEnabled always stores a non-null value.
     */
    private Boolean m_rssEnabled;
    /**
     * Default highlight length of 5 seconds, which getRefreshDelaySeconds also returns.
     */
    private int m_highlightRecentNewsSeconds = 5;
    private int m_newsDetailsOpenOption;
    private boolean m_hasPaidNewsSupport;
    private boolean m_highlightHotNews;
    private boolean m_hideUndisplayableNews;
    private boolean m_enableDJNewsAlerts;
    private CalendarRegion m_calendarRegion;
    /**
     * Neither initialised here nor in the constructor, so a new instance starts at 0.
     */
    private int m_layoutMode;
    
    /**
     * A list of top news ids.
     */
    private ArString m_readTopNews;
    
    
    public NewsSettings() {
    	// The details-open option is kept as the int returned by id(), not as the
    	// ConstrainedFrameOption itself.
    	m_newsDetailsOpenOption = ConstrainedFrameOption.NEW_NEWS_DETAILS.id();
    	m_hasPaidNewsSupport = false;
    	m_highlightHotNews = true;
    	m_hideUndisplayableNews = false;
    	m_enableDJNewsAlerts = false;
    	// Starts empty; ensureDefaults replaces the list only if it has become null.
    	m_readTopNews = new ArString();
    }

	/** How the newswire pages lay out their news; 0 is the plain layout. */
	public int getLayoutMode() {
		return m_layoutMode;
	}

	public void setLayoutMode(int layoutMode) {
		m_layoutMode = layoutMode;
	}

	public RefreshInterval getRssRefreshInterval() {
		return m_rssRefreshInterval;
	}

	// The news option: news are shown.
	public boolean isEnabled() {
		return isShowNews();
	}

	// A newswire row is refreshed once its recent-news highlight is over.
	public boolean isAutoRefresh() {
		return isHighlightRecentNews();
	}

	public int getRefreshDelaySeconds() {
		return getHighlightRecentNewsSeconds();
	}

	// Top news topics are highlighted along with hot news.
	public boolean isTopicHighlighting() {
		return isHighlightHotNews();
	}

	/** The configured link patterns; an empty list when none are. */
	public ArLinkPattern getLinkPatterns() {
		// The fallback list is created on each call and never stored, so anything added to it is
		// lost; getArLinkPattern instead returns the stored field, which is null until
		// ensureDefaults or the class itself sets it.
		return m_arLinkPattern == null ? new ArLinkPattern() : m_arLinkPattern;
	}

	public ArLinkPattern getArLinkPattern() {
		return m_arLinkPattern;
	}

	public RSSFreshnessColors getRssColors() {
		return m_rssColors;
	}

	public boolean isReutersEnabled() {
		return m_reutersEnabled;
	}

	public boolean isUseAutoLogoffAsMidnight() {
		return m_useAutoLogoffAsMidnight;
	}

	public NewsAlternationDelay getNewsAlternationDelay() {
		return m_newsAlternationDelay;
	}

	public boolean isShowNews() {
		return m_showNews;
	}

	public boolean isDisplayNewsIndicator() {
		return m_displayNewsIndicator;
	}

	public boolean isDisplayPortfolioNews() {
		return m_displayPortfolioNews;
	}

	public boolean isDisplayMajorNews() {
		return m_displayMajorNews;
	}

	/** The same as isShowNews, as the customer panel reads it. */
	public boolean isNewsEnabled() {
		return isShowNews();
	}

	/** The same as isDisplayNewsIndicator: tickers show their latest news. */
	public boolean isTickerNewsEnabled() {
		return isDisplayNewsIndicator();
	}

	/** The same as isDisplayPortfolioNews. */
	public boolean isPortfolioNewsEnabled() {
		return isDisplayPortfolioNews();
	}

	/** The same as isDisplayMajorNews. */
	public boolean isMajorNewsEnabled() {
		return isDisplayMajorNews();
	}

	public boolean isHighlightRecentNews() {
		return m_highlightRecentNews;
	}

	public boolean isRssEnabled() {
		// Unboxing a null field would throw, so null is mapped to false first and an unset option
		// reads as disabled.
		return (m_rssEnabled == null) ? false : m_rssEnabled;
	}

	public int getHighlightRecentNewsSeconds() {
		return m_highlightRecentNewsSeconds;
	}

	public int getNewsDetailsOpenOption() {
		return m_newsDetailsOpenOption;
	}

	public boolean isHighlightHotNews() {
		return m_highlightHotNews;
	}

	public boolean isHideUndisplayableNews() {
		return m_hideUndisplayableNews;
	}

	public boolean isEnableDJNewsAlerts() {
		return m_enableDJNewsAlerts;
	}

	public CalendarRegion getCalendarRegion() {
		return m_calendarRegion;
	}

	public ArString getReadTopNews() {
		return m_readTopNews;
	}

	public void setRssRefreshInterval(RefreshInterval rssRefreshInterval) {
		m_rssRefreshInterval = rssRefreshInterval;
	}

	public void setUseAutoLogoffAsMidnight(boolean useAutoLogoffAsMidnight) {
		m_useAutoLogoffAsMidnight = useAutoLogoffAsMidnight;
	}

	public void setNewsAlternationDelay(NewsAlternationDelay newsAlternationDelay) {
		m_newsAlternationDelay = newsAlternationDelay;
	}

	public void setShowNews(boolean showNews) {
		m_showNews = showNews;
	}

	public void setRssEnabled(boolean rssEnabled) {
		m_rssEnabled = rssEnabled;
	}

	public void setDisplayNewsIndicator(boolean displayNewsIndicator) {
		m_displayNewsIndicator = displayNewsIndicator;
	}

	public void setDisplayPortfolioNews(boolean displayPortfolioNews) {
		m_displayPortfolioNews = displayPortfolioNews;
	}

	public void setDisplayMajorNews(boolean displayMajorNews) {
		m_displayMajorNews = displayMajorNews;
	}

	public void setHighlightRecentNews(boolean highlightRecentNews) {
		m_highlightRecentNews = highlightRecentNews;
	}

	public void setHighlightRecentNewsSeconds(int highlightRecentNewsSeconds) {
		m_highlightRecentNewsSeconds = highlightRecentNewsSeconds;
	}

	public void setNewsDetailsOpenOption(int newsDetailsOpenOption) {
		m_newsDetailsOpenOption = newsDetailsOpenOption;
	}

	public void setHighlightHotNews(boolean highlightHotNews) {
		m_highlightHotNews = highlightHotNews;
	}

	public void setHideUndisplayableNews(boolean hideUndisplayableNews) {
		m_hideUndisplayableNews = hideUndisplayableNews;
	}

	public void setCalendarRegion(CalendarRegion calendarRegion) {
		m_calendarRegion = calendarRegion;
	}

	/**
	 * Each branch only touches a field that is null, so calling this again keeps values already
	 * set; the one step that runs on every call is m_rssColors.ensureDefaults.
	 */
	public void ensureDefaults() {
		if (m_arLinkPattern == null) {
			m_arLinkPattern = new ArLinkPattern();
			// Loading is requested only in the call that just created the list, so repeat calls
			// submit nothing. In restricted or unattended mode it is skipped and the list stays
			// empty.
			if (!getAppContext().isRestrictedMode() && !StringUtils.isUnattendedMode()) {
				// The field is assigned before this submission, so PatternsReceiver finds a list
				// when it later reads the field.
				RssManager.getInstance().submitLater( new PatternsReceiver(this) );
			}
		}
		if (m_rssRefreshInterval == null) {
			m_rssRefreshInterval = RefreshInterval.RSS_DEFAULT_INTERVAL;
		}
		if (m_rssColors == null) {
			m_rssColors = new RSSFreshnessColors();
		}
		// Runs even when the colors object already existed, so its own defaults are applied on
		// every call.
		m_rssColors.ensureDefaults();
		
		if (m_newsAlternationDelay == null) {
			m_newsAlternationDelay = NewsAlternationDelay.ALTERNATION_DELAY_DEFAULT;
		}
		if (m_readTopNews == null) {
			m_readTopNews = new ArString();
		}
	}

	
	private AppContext getAppContext() {
		return AppContext.getInstance();
	}
	
	public void setEnableDJNewsAlerts(boolean enableDJNewsAlerts) {
		// The old value is kept so listeners get both states; the field changes before firing, so
		// a listener reading back these settings sees the new value.
		boolean prev = m_enableDJNewsAlerts;
		
		m_enableDJNewsAlerts = enableDJNewsAlerts;
		
		getAppContext().getPropertyChangeNotifier().firePropertyChange("DJ_ALERT_STATE", prev, m_enableDJNewsAlerts);
	}

	/**
	 * Package-level static access to the raw field for PatternsReceiver; unlike getLinkPatterns it
	 * returns the stored list itself, or null.
	 */
	static ArLinkPattern accessArLinkPattern(NewsSettings settings) {
		return settings.m_arLinkPattern;
	}
	

	/**
	 * Receives the link patterns that the RSS manager loaded for the news settings and adds them to
	 * the settings' pattern list.
	 */
	static class PatternsReceiver implements PatternsListener {

		final NewsSettings settings;

		PatternsReceiver(NewsSettings settings) {
			this.settings = settings;
		}

		public void onPatternsLoaded(LinkPattern[] patterns) {
			// A null array leaves the list untouched.
			if (patterns == null) {
				return;
			}
			// The list is read from the settings at callback time rather than captured at
			// submission, so patterns go into whatever list the field holds when they arrive.
			ArLinkPattern list = NewsSettings.accessArLinkPattern(settings);
			// Locks on the list object itself, so other code that changes this list concurrently
			// has to synchronize on the same object to avoid interleaving with the merge.
			synchronized (list) {
				for (LinkPattern pattern : patterns) {
					// contains filters out patterns already present, so a reload adds no
					// duplicates; for example, list [a, b] merged with loaded [b, c] becomes [a,
					// b, c].
					if (!list.contains(pattern)) {
						list.addPattern(pattern);
					}
				}
			}
		}
	}
}
