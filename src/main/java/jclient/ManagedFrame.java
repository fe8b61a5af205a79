package jclient;

/**
 * A client window whose placement and life the session's window management looks after.
 */
public abstract class ManagedFrame extends ClientFrame {

    public ManagedFrame() {
    }

    public ManagedFrame(AppContext appContext, String title, Object icon) {
        super(appContext, title, icon);
    }

    /**
     * Named after the runtime class, so each subclass gets its own configuration name.
     */
    private final belvalio.WindowConfiguration windowConfiguration =
            new belvalio.WindowConfiguration(getClass().getName(), null);

    /** Where the frame is placed and whether it is shown, as saved with the settings. */
    public belvalio.WindowConfiguration getWindowConfiguration() {
        return windowConfiguration;
    }

    /** The node the frame's own settings are kept under: its window configuration. */
    public Object getSettingsNode() {
        return getWindowConfiguration();
    }

    /**
     * Places the frame where its configuration says; without a saved size it takes its default size, below the main
     * window (not at the screen's corner over the main window's menu bar).
     */
    public void applyWindowConfiguration() {
        belvalio.WindowConfiguration config = getWindowConfiguration();
        // A saved size is applied only when both sides are positive; zero or negative means none
        // was saved.
        if (config.getWidth() > 0 && config.getHeight() > 0) {
            setBounds(config.getX(), config.getY(), config.getWidth(), config.getHeight());
        } else {
            // The size is set before the frame is placed below the main window.
            setSize(getDefaultSize());
            WindowUtil.placeBelowMainWindow(this);
        }
    }

    /** Records the frame's present place and size in its configuration. */
    public void updateWindowConfiguration() {
        // Records the bounds as they are at the call, whatever the frame's state.
        belvalio.WindowConfiguration config = getWindowConfiguration();
        config.setX(getX());
        config.setY(getY());
        config.setWidth(getWidth());
        config.setHeight(getHeight());
    }
}
