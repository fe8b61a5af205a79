package jclient.record;

/**
 * Told when the access level (market data permissions) of something it shows changed.
 */
public interface IAccessLevelListener {
    /** What happened to the access level. */
    enum Action {
    }

    /**
     * Called with the object whose access level changed and what happened.
     */
    void onAccessLevelChanged(Object source, Action action);
}
