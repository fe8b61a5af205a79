package jclient;

/**
 * Told each time the executions of the session change.
 */
public interface ExecutionsListener {
    /**
     * Carries no data about what changed.
     */
    void executionsChanged();
}
