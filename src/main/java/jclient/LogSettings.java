package jclient;

/**
 * Returned by {@link AppContext#getLogSettings()}.
 */
public class LogSettings {

    /**
     * All three switches start false, so verbose, news and news-read logging are off until set.
     */
    private boolean verbose;
    private boolean newsLogging;
    private boolean newsReadLogging;

    public boolean isVerbose() {
        return verbose;
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    public boolean isNewsLogging() {
        return newsLogging;
    }

    public void setNewsLogging(boolean newsLogging) {
        this.newsLogging = newsLogging;
    }

    public boolean isNewsReadLogging() {
        return newsReadLogging;
    }

    public void setNewsReadLogging(boolean newsReadLogging) {
        this.newsReadLogging = newsReadLogging;
    }
}
