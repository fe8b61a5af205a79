package feature.configure.plugins.generic;

/**
 * Keys of the generic configuration nodes, under the names the actions use; the values are those
 * of ConfigurationNode.
 */
public final class GenericSettings {
    /** The key of the feature selector's root node. */
    public static final String selectorKey = ConfigurationNode.selectorKey;

    /**
     * Private so the class stays a holder of constants only.
     */
    private GenericSettings() {
    }
}
