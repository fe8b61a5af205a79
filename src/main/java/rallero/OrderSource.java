package rallero;

/**
 * A tick subscriber that matches later updates to its request by the server tag it was bound to.
 */
public interface OrderSource {

    /**
     * Binds the subscriber to the tag that later updates carry, for data of the kind.
     */
    void setServerTag(int serverTag, SubscriptionKind kind);
}
