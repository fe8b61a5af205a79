package jclient;

/**
 * Returned by {@link AppContext#newsManager()}.
 */
public class SessionNewsManager {

    private java.util.List sources;
    private jclient.prodchooser.ProductChooser productChooser;

    /** The registry of the news sources; an empty one until the session sets its own. */
    public synchronized jclient.SourceRegistry sources() {
        // Created lazily under the lock, so concurrent first calls share one registry.
        if (sourceRegistry == null) {
            sourceRegistry = new jclient.SourceRegistry();
        }
        return sourceRegistry;
    }

    /** Same as sources(): the registry news selections are found in by code. */
    public jclient.SourceRegistry selections() {
        return sources();
    }

    /** Same as sources(). */
    public jclient.SourceRegistry subscriptions() {
        return sources();
    }

    /** Same as sources(): it runs tasks once the news selections are resolved. */
    public jclient.SourceRegistry scheduler() {
        return sources();
    }

    /** Same as scheduler(). */
    public jclient.SourceRegistry resolver() {
        return sources();
    }

    public void setSources(java.util.List sources) {
        this.sources = sources;
    }

    public jclient.prodchooser.ProductChooser getProductChooser() {
        return productChooser;
    }

    public void setProductChooser(jclient.prodchooser.ProductChooser productChooser) {
        this.productChooser = productChooser;
    }

    private jclient.SourceRegistry sourceRegistry;

    /**
     * Unlike sources(), null until a registry is set or sources() has made one.
     */
    public jclient.SourceRegistry getSourceRegistry() {
        return sourceRegistry;
    }

    /**
     * Replaces what sources() and its aliases return; after null, the next sources() makes a fresh
     * empty registry.
     */
    public void setSourceRegistry(jclient.SourceRegistry sourceRegistry) {
        this.sourceRegistry = sourceRegistry;
    }
}
