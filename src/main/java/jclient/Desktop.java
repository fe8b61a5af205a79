package jclient;

/**
 * Returned by {@link AppContext#getDesktop()}.
 */
public class Desktop {

    /** The session's main window; null before it is created. */
    public MainWindow getMainWindow() {
        return AppContext.getMainWindow();
    }
}
