package jclient;

/**
 * The news features the session has: whether contracts get their own news tag.
 */
public class NewsFeatures {

    private boolean taggingEnabled;

    public boolean isTaggingEnabled() {
        return taggingEnabled;
    }

    public void setTaggingEnabled(boolean taggingEnabled) {
        this.taggingEnabled = taggingEnabled;
    }

    /** The session's news wire: the one the application's services hold; null before they exist. */
    public feature.rss.newswire.NewsConstants getWire() {
        trader.common.factory.ApplicationFactory services = AppContext.getInstance().getFeatures();
        // Looked up on every call and not cached here, so it follows the services once they exist.
        return services == null ? null : services.getNewsWire();
    }
}
