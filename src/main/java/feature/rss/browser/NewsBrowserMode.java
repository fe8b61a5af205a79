package feature.rss.browser;

/**
 * Where a news browser is shown: in a window of its own, or embedded in another view.
 */
public enum NewsBrowserMode {
    /**
     * Only EMBEDDED changes the browser, giving it the compact layout.
     */
    WINDOW, EMBEDDED
}
