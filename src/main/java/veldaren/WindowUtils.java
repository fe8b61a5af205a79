package veldaren;

import java.awt.Window;

/**
 * Window helpers for floating windows.
 */
public final class WindowUtils {

    private WindowUtils() {
    }

    /** Keeps the window above the other windows, or lets it go back behind them. */
    public static void setOnTop(Window window, boolean onTop) {
        // A null window, or one whose platform cannot keep it on top, is left untouched.
        if (window != null && window.isAlwaysOnTopSupported()) {
            window.setAlwaysOnTop(onTop);
        }
    }

    /** Sets a new floating window up: it stays on top when asked for. */
    public static void configure(Window window, boolean onTop) {
        setOnTop(window, onTop);
    }
}
