package feature.configure;

/**
 * A node of the configuration tree that passes visibility, apply and reset down to its subtree.
 */
public interface HistoryRequest {

    void propagateVisible(boolean visible);

    /**
     * May throw for any node of the subtree whose value cannot be applied.
     */
    void applyRecursive(boolean validate) throws ConfigValidationException;

    void resetRecursive();
}
