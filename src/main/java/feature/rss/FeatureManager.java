package feature.rss;

import feature.selector.TradingFeatures;

import jclient.AppContext;

/**
 * Tells whether the news features are on for the session.
 */
public final class FeatureManager {

    private FeatureManager() {
    }

    /** Whether the streaming news feature is enabled for the session. */
    public static boolean isNewsEnabled() {
        AppContext app = AppContext.current();
        // No context or no feature set counts as disabled rather than as an error.
        return app != null && app.getFeatures() != null && app.getFeatures().isEnabled(TradingFeatures.news);
    }
}
