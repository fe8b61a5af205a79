package jalrorio;

/**
 * Runs the searches of a combo context and tells their end through its dispatcher.
 */
public class ComboController {
    private final ComboDispatcher dispatcher = new ComboDispatcher();

    public ComboDispatcher getDispatcher() {
        return dispatcher;
    }

    private final ComboCatalog catalog = new ComboCatalog();

    /** What the session holds for each template category: its underlyings and leg types. */
    public ComboCatalog getCatalog() {
        return catalog;
    }

    /** The window the user works in now; null when the application has none active. */
    public java.awt.Window getActiveWindow() {
        // Swing's focus manager gives a window only while this application holds the focus.
        // Otherwise it gives null.
        return java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
    }
}
