package veldaren.wintab.grid;

/**
 * The manager of the wintab grids, kept by the application factory and initialised after login.
 */
public class WintabGridManager {
    private boolean initialized;

    /** Called once the user has logged in. */
    public void initialize() {
        // Only sets the flag, so calling it again changes nothing.
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
