package jclient;

/**
 * Returned by {@link AppContext#getNewsModule()}.
 */
public class NewsModule {

    private feature.rss.FeedManager feedManager;
    private jclient.prodchooser.ProductChooser productChooser;
    /**
     * Starts with an empty store of its own. setStore replaces it, and holders of the old store
     * keep using the old one.
     */
    private feature.rss.NewsStore store = new feature.rss.NewsStore();

    /** The feed manager set for the news, else the session's own. */
    public feature.rss.FeedManager getFeedManager() {
        // The session's manager is looked up on each call and never stored. Setting a manager
        // later, or clearing it with null, changes what callers get at once.
        if (feedManager == null && AppContext.getInstance() != null && AppContext.getInstance().getServices() != null) {
            return AppContext.getInstance().getServices().getFeedManager();
        }
        return feedManager;
    }

    public void setFeedManager(feature.rss.FeedManager feedManager) {
        this.feedManager = feedManager;
    }

    public jclient.prodchooser.ProductChooser getProductChooser() {
        return productChooser;
    }

    public void setProductChooser(jclient.prodchooser.ProductChooser productChooser) {
        this.productChooser = productChooser;
    }

    public feature.rss.NewsStore getStore() {
        return store;
    }

    public void setStore(feature.rss.NewsStore store) {
        this.store = store;
    }

    /**
     * providers, getRegistry and getSourceRegistry all return this one field.
     */
    private jclient.SourceRegistry sourceRegistry = new jclient.SourceRegistry();

    /** The news providers: the source registry. */
    public jclient.SourceRegistry providers() {
        return getSourceRegistry();
    }

    public jclient.SourceRegistry getRegistry() {
        return getSourceRegistry();
    }

    public jclient.SourceRegistry getSourceRegistry() {
        return sourceRegistry;
    }

    public void setSourceRegistry(jclient.SourceRegistry sourceRegistry) {
        this.sourceRegistry = sourceRegistry;
    }

    /**
     * Final, so every panel reading getFlags shares this one instance for the module's whole life.
     */
    private final feature.rss.newswire.NewswireFlags flags = new feature.rss.newswire.NewswireFlags();

    /** The newswire switches and status rows shared by all newswire panels. */
    public feature.rss.newswire.NewswireFlags getFlags() {
        return flags;
    }
}
