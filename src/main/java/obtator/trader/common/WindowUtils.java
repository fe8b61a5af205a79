package obtator.trader.common;

import java.awt.Window;

/**
 * Window helpers.
 */
public final class WindowUtils {
    private WindowUtils() {
    }

    /** Lays the window out again and repaints it; nothing for no window. */
    public static void refresh(Window window) {
        if (window != null) {
            // Invalidated first, so validate lays the window out again even when nothing else
            // changed.
            window.invalidate();
            window.validate();
            window.repaint();
        }
    }
}
