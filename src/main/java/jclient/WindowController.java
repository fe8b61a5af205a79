package jclient;

/** The controller of a main window: reaches the settings the window is drawn with. */
public class WindowController {

    private final MainWindow window;

    public WindowController(MainWindow window) {
        this.window = window;
    }

    public MainWindow getWindow() {
        return window;
    }

    /**
     * Read from the window on each call, never cached here.
     */
    public WindowSettings getSettings() {
        return window.getWindowSettings();
    }
}
