package jalrotor.summary;

/**
 * Told when the account summary layout changed (columns added, removed or moved).
 */
public interface FieldValue {
    /**
     * Carries no detail; the listener reads the new layout itself.
     */
    void onLayoutChanged();
}
