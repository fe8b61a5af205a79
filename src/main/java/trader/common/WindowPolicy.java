package trader.common;

import java.awt.Window;
import java.awt.event.WindowEvent;

/** What the policy button of a window's title bar does. */
public enum WindowPolicy {
    /** No policy button. */
    NONE,
    /** The button closes the window the usual way, as its close box does. */
    STANDARD;

    public void apply(Window window) {
        if (this == STANDARD && window != null) {
            // Dispatches the same closing event as the close box, so the window's listeners decide
            // what closing does.
            window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
        }
    }
}
