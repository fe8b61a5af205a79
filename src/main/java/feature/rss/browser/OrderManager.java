package feature.rss.browser;

import feature.rss.FeedSource;

/** A news view that shows one feed at a time. */
public interface OrderManager {

    /** The feed shown now. */
    FeedSource getSourceState();
}
