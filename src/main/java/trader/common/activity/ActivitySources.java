package trader.common.activity;

/**
 * The window whose orders an {@link ActivityTracker} follows.
 */
public final class ActivitySources {
    private final Object owner;

    /**
     * Private, so instances come only from of(); each call builds a new one.
     */
    private ActivitySources(Object owner) {
        this.owner = owner;
    }

    public static ActivitySources of(Object owner) {
        return new ActivitySources(owner);
    }
}
