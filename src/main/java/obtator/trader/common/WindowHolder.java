package obtator.trader.common;

import java.awt.Window;

import obtator.jutils.WindowHelper;
import obtator.veldaren.OnTopWindow;

/**
 * Holds a window and applies its on-top flag to it.
 */
public class WindowHolder {
    private final Window window;
    public WindowHolder(Window window, ControllerHook hook) {
        this.window = window;
    }

    public Window getWindow() {
        return window;
    }

    /** Applies the window's own on-top flag to it now. */
    public void bind() {
        // Only an OnTopWindow that asks for it is changed. The flag is never cleared here.
        if (window instanceof OnTopWindow && ((OnTopWindow) window).onTop()) {
            WindowHelper.applyTopFlag(window, true);
        }
    }
}
