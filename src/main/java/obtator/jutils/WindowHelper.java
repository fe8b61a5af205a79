package obtator.jutils;

import java.awt.Window;

/**
 * Always-on-top and placement of windows.
 */
public final class WindowHelper {
    private WindowHelper() {
    }

    /** Sets the window's always-on-top flag; false when the platform refuses it. */
    public static boolean applyTopFlag(Window window, boolean onTop) {
        // Null or unsupported: reports false without touching the window.
        if (window == null || !window.isAlwaysOnTopSupported()) {
            return false;
        }
        try {
            window.setAlwaysOnTop(onTop);
            return true;
        } catch (SecurityException e) {
            Log.logWarning("Can't change always-on-top of " + window.getName() + ": " + e);
            return false;
        }
    }

    /** Prepares a new dialog: placed over its owner and, when asked, kept on top. */
    public static void register(Window window, boolean onTop) {
        positionWindow(window, true);
        if (onTop) {
            applyTopFlag(window, true);
        }
    }

    /** Centers the window on its owner, or on the screen without one. */
    public static void positionWindow(Window window, boolean center) {
        // With a null owner, setLocationRelativeTo centers on the screen. With center false, the
        // window stays where it is.
        if (center) {
            window.setLocationRelativeTo(window.getOwner());
        }
    }
}
