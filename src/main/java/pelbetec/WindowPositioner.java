package pelbetec;

import java.awt.Rectangle;
import java.awt.Window;

/**
 * Places a window over the top-level window that owns it, or over the main window when the owner
 * is not shown, and then runs the follow-up task.
 */
final class WindowPositioner {
    private WindowPositioner() {
    }

    /**
     * Centres the window on the owner (or the main window); with keepOnScreen set, it is moved
     * back inside the screen of that window where it would stick out.
     */
    static void position(Window window, Window owner, Window mainWindow, boolean keepOnScreen, Runnable then) {
        // Falls back to the main window when the owner is null or hidden; Swing centres on the
        // screen when both are null.
        Window anchor = owner != null && owner.isShowing() ? owner : mainWindow;
        window.setLocationRelativeTo(anchor);
        // Clamping is skipped when there is no anchor or the anchor has no graphics configuration.
        if (keepOnScreen && anchor != null && anchor.getGraphicsConfiguration() != null) {
            Rectangle screen = anchor.getGraphicsConfiguration().getBounds();
            // Example: screen x 0 and width 1920 with an 800-wide window at x 1500 gives min(1500,
            // 1120) = 1120. A window wider than the screen goes to screen.x.
            int x = Math.max(screen.x, Math.min(window.getX(), screen.x + screen.width - window.getWidth()));
            int y = Math.max(screen.y, Math.min(window.getY(), screen.y + screen.height - window.getHeight()));
            window.setLocation(x, y);
        }
        if (then != null) {
            then.run();
        }
    }
}
