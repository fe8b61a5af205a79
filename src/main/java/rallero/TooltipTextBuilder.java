package rallero;

/**
 * One market-data subscription of a farm session: who receives its data, the kind of data, and
 * what it was requested with.
 */
public class TooltipTextBuilder {
    private final DebuggableComponent subscriber;
    private final SubscriptionKind requestKind;
    private final Object requestDetails;
    private final Object requestKey;

    /**
     * No argument is checked for null; toString prints a null as "null".
     */
    public TooltipTextBuilder(DebuggableComponent subscriber, SubscriptionKind requestKind, Object requestDetails, Object requestKey) {
        this.subscriber = subscriber;
        this.requestKind = requestKind;
        this.requestDetails = requestDetails;
        this.requestKey = requestKey;
    }

    public DebuggableComponent getSubscriber() {
        return subscriber;
    }

    public SubscriptionKind getRequestKind() {
        return requestKind;
    }

    public Object getRequestDetails() {
        return requestDetails;
    }

    public Object getRequestKey() {
        return requestKey;
    }

    /** The kind of data asked for; the same as getRequestKind. */
    public SubscriptionKind getType() {
        return requestKind;
    }

    /** Who receives the data; the same as getSubscriber. */
    public DebuggableComponent getRecipient() {
        return subscriber;
    }

    @Override
    public String toString() {
        // Example: kind TOP and key X give "TOP X -> " followed by the subscriber.
        return requestKind + " " + requestKey + " -> " + subscriber;
    }
}
