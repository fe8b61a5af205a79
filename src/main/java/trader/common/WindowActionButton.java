package trader.common;

import java.awt.Window;

import javax.swing.Action;
import javax.swing.JButton;

/** The default title-bar button of a window; it runs its action, if it has one. */
public class WindowActionButton extends JButton {
    private final Window window;

    public WindowActionButton(Window window, Action action) {
        super(action);
        this.window = window;
        // Not focusable, so clicking it leaves the focus where it was in the window.
        setFocusable(false);
    }

    public Window getWindow() {
        return window;
    }
}
