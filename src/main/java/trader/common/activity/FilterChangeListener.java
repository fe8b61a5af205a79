package trader.common.activity;

/** Told when a filter of the activity tables changes. */
public interface FilterChangeListener {
    /**
     * Called with no details; the listener reads the filters it needs.
     */
    void onFilterChanged();
}
