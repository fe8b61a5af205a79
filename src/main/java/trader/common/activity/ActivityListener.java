package trader.common.activity;

/**
 * Told when the activity (positions, orders, trades) of an account changes.
 */
public interface ActivityListener {

    /**
     * Called with no details; the listener reads whatever state it needs itself.
     */
    void activityChanged();
}
