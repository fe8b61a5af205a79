package feature.rss.browser;

/** The window or tab that holds a news browser panel. */
public interface BrowserHost {
}
