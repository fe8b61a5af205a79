package elrelin;

/**
 * Told of the answer to an RFQ's quote request: the conid the request resolved, with the
 * request that delivered it, or that it failed.
 */
public interface Level2WindowKind {

    /**
     * The request is given with the conid, so the receiver knows which request answered.
     */
    void onResolved(int conid, ComponentRequest request);

    void onFailed(String reason);
}
