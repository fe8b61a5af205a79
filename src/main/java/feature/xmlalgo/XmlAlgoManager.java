package feature.xmlalgo;

public class XmlAlgoManager {
    /**
     * One config per manager, and getConfig always returns this same instance. clear does not
     * touch its routes.
     */
    private final AlgoConfig config = new AlgoConfig();

    /** The algos the XML definitions offer. */
    public AlgoConfig getConfig() {
        return config;
    }

    /** Drops what was cached; nothing is cached yet, so there is nothing to drop. */
    public void clear() {
    }
}
