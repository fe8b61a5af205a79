package feature.welcome;

/**
 * Keeps whether the start-up (welcome) phase is still running: it is from the start of the
 * program until the application factory has restored the settings after the login.
 */
public class WelcomeManager {

    private static final WelcomeManager INSTANCE = new WelcomeManager();

    /**
     * Starts true and only restore changes it, to false; volatile, so every thread sees the end of
     * start-up.
     */
    private volatile boolean active = true;

    public static WelcomeManager getInstance() {
        return INSTANCE;
    }

    public boolean isActive() {
        return active;
    }

    /** Called after the factory's settings are restored: the start-up phase is over. */
    public void restore() {
        active = false;
    }

    /** Called when the factory saves its settings; the start-up phase keeps none of its own. */
    public void save() {
    }
}
