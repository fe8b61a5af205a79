package feature.configure;

/**
 * Rules a configuration node obeys: whether the node may be applied and reset in a context.
 */
public interface QuoteRequest {

    /**
     * True when the node may be applied and reset in the given context.
     */
    boolean allows(ConfigContext context);
}
