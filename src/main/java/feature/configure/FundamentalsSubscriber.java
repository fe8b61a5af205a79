package feature.configure;

/**
 * A node of the configuration tree as the tree actions see it (ConfigContext is one).
 */
public interface FundamentalsSubscriber {

    /** True when the user may edit or delete the node. */
    default boolean isEditable() {
        // Read-only unless a node overrides this.
        return false;
    }

    default boolean isLeaf() {
        // A leaf unless a node overrides this.
        return true;
    }
}
