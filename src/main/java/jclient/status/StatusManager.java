package jclient.status;

/**
 * Keeps the status of the session's services for the main window.
 */
public class StatusManager {
    /**
     * Holds no state; constructing one has no side effects.
     */
    public StatusManager() { }
}
