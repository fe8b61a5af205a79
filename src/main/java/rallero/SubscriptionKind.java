package rallero;

/**
 * The kind of market data a farm subscription asks for; deep book subscriptions start from an
 * empty book on each new binding.
 */
public enum SubscriptionKind {
    TOP(false),
    /**
     * This is the only kind with deep set.
     */
    DEEP(true),
    HISTORY(false);

    private final boolean deep;

    SubscriptionKind(boolean deep) {
        this.deep = deep;
    }

    public boolean isDeep() {
        return deep;
    }
}
