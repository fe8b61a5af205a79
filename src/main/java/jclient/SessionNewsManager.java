package jclient;

/**
 * Returned by {@link AppContext#newsManager()}.
 */
public class SessionNewsManager {

    private java.util.List sources;
    private jclient.prodchooser.ProductChooser productChooser;

    public java.util.List sources() {
        return sources;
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

    public jclient.SourceRegistry getSourceRegistry() {
        return sourceRegistry;
    }

    public void setSourceRegistry(jclient.SourceRegistry sourceRegistry) {
        this.sourceRegistry = sourceRegistry;
    }
}
