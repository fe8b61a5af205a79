package jalrotor;

/**
 * Told when the current account of the session changes.
 */
public interface AccountListener {
    /**
     * It has the same signature as ModelListener.onAccountChange, so one method serves both.
     */
    void onAccountChange(ModelEvent event);
}
