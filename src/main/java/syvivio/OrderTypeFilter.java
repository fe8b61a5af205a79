package syvivio;

/**
 * Decides which order types are offered; an excluded type is one that is not enabled.
 */
public interface OrderTypeFilter {
    boolean isEnabled(OrderType type);

    default boolean isExcluded(OrderType type) {
        // This is the inverse of isEnabled unless an implementation overrides it.
        return !isEnabled(type);
    }
}
