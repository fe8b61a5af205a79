package belvalio;

import mivalia.DontObfuscate;

/**
 * How often news feeds are refreshed, in seconds.
 */
public class RefreshInterval implements DontObfuscate {

    /** The default refresh of RSS feeds: every sixty seconds. */
    public static final RefreshInterval RSS_DEFAULT_INTERVAL = new RefreshInterval(60);

    /**
     * Stays zero when the no-argument constructor is used; RSS_DEFAULT_INTERVAL holds sixty.
     */
    private int m_seconds;

    public RefreshInterval() {
    }

    public RefreshInterval(int seconds) {
        m_seconds = seconds;
    }

    public int getSeconds() {
        return m_seconds;
    }
}
