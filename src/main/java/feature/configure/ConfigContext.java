package feature.configure;

public interface ConfigContext {

    /**
     * True when this context and every context above it are enabled; a context with no
     * enabled state of its own counts as enabled.
     */
    default boolean isEnabledInHierarchy() {
        return true;
    }

    /** True when the context may be selected in the configuration tree. */
    default boolean isSelectable() {
        return true;
    }
}
