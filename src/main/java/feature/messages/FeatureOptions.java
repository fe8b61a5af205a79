package feature.messages;

/**
 * Options that switch a behaviour of a feature on; all are off until the user turns them on.
 */
public enum FeatureOptions {
    /** Column edits in a table whose layout other tables share go to the shared layout. */
    APPLY_COLUMN_EDIT_TO_SHARE_LAYOUT;

    /**
     * Volatile, so a switch made on one thread is seen by the others; each enum constant is shared
     * by the whole program.
     */
    private volatile boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
