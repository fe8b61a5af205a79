package feature.rss.browser;

/**
 * A component listing the news of the contracts its filter holds.
 */
public interface NewsBrowser {
    /**
     * The browser made by NewsBrowserFactory holds a copy of its ids.
     */
    FilterModel getFilter();
}
