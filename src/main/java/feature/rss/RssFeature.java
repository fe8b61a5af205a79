package feature.rss;

import jclient.AppContext;

/**
 * Whether the news feeds are on in this session.
 */
public final class RssFeature {

    private RssFeature() {
    }

    /** True while the session's news source registry is not ready or holds no source. */
    public static boolean isDisabled() {
        AppContext context = AppContext.getInstance();
        // A missing context or news manager counts as disabled, so callers need no null checks.
        return context == null || context.newsManager() == null || !context.newsManager().sources().isEnabled();
    }
}
