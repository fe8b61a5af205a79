package trader.common;

/**
 * The identities of the windows of the application.
 */
public enum WindowIds implements WindowId {
    ACTIVITY_MONITOR;

    @Override
    public String getName() {
        // Uses the constant name, so renaming a constant changes the identity.
        return name();
    }
}
