package rallero;

/**
 * The market data settings of the session: whether the feed is live, whether delayed data is on
 * as well, and whether an index that is both calculated and native shows its native top.
 */
public class MarketDataSettings {
    /**
     * Live is on by default; delayed data and native top start off.
     */
    private boolean liveFeed = true;
    private boolean delayedFeed;
    private boolean showNativeTop;
    /** The settings of the eSignal data source. */
    private ESignalSettings eSignalSettings = new ESignalSettings();

    /** Called after the settings are loaded: settings with no feed at all fall back to the live feed. */
    public void init() {
        // With both feeds off nothing would arrive, so live is switched back on; delayed stays as
        // it was.
        if (!liveFeed && !delayedFeed) {
            liveFeed = true;
        }
    }

    public boolean isLiveFeed() {
        return liveFeed;
    }

    /** Whether live data is on; the same as isLiveFeed. */
    public boolean isLiveEnabled() {
        return liveFeed;
    }

    public void setLiveFeed(boolean liveFeed) {
        this.liveFeed = liveFeed;
    }

    public boolean isDelayedFeed() {
        return delayedFeed;
    }

    public void setDelayedFeed(boolean delayedFeed) {
        this.delayedFeed = delayedFeed;
    }

    public ESignalSettings getESignalSettings() {
        return eSignalSettings;
    }

    public boolean isShowNativeTop() {
        return showNativeTop;
    }

    public void setShowNativeTop(boolean showNativeTop) {
        this.showNativeTop = showNativeTop;
    }
}
