package jclient;

/**
 * The session singleton: the one place through which the client code reaches the main frame,
 * settings, features, accounts, orders and the managers of the running session.
 */
public class AppContext {

    public static boolean DEBUG = false;

    private static AppContext s_instance;

    private MainFrame mainFrame;
    private TradingWindow mainWindow;
    private boolean started;

    public AppContext() {
        s_instance = this;
    }

    public static AppContext getInstance() {
        return s_instance;
    }

    public static AppContext instance() {
        return s_instance;
    }

    public static AppContext current() {
        return s_instance;
    }

    public static AppContext getCurrent() {
        return s_instance;
    }

    public static AppContext getDefault() {
        return s_instance;
    }

    public static AppContext get() {
        return s_instance;
    }

    public static boolean hasInstance() {
        return s_instance != null;
    }

    public static boolean isInitialized() {
        return s_instance != null;
    }

    public static boolean isCreated() {
        return s_instance != null;
    }

    /** True once the session has been created and started. */
    public static boolean isRunning() {
        return s_instance != null && s_instance.started;
    }

    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public static MainFrame getMainFrame() {
        return s_instance == null ? null : s_instance.mainFrame;
    }

    public static MainFrame getFrame() {
        return getMainFrame();
    }

    public void setMainFrame(MainFrame mainFrame) {
        this.mainFrame = mainFrame;
    }

    public static TradingWindow getMainWindow() {
        return s_instance == null ? null : s_instance.mainWindow;
    }

    public void setMainWindow(TradingWindow mainWindow) {
        this.mainWindow = mainWindow;
        this.mainFrame = mainWindow;
    }
}
