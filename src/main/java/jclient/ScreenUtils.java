package jclient;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

/** Screen geometry helpers for windows. */
public class ScreenUtils {

    /** Shrinks and moves the window so that it lies wholly on the usable area of its screen. */
    public static void fitToScreen(Window window) {
        Rectangle screen = getUsableBounds(window.getGraphicsConfiguration());
        Rectangle bounds = window.getBounds();
        // Shrinking comes first so the clamps below always have room. A window wider than the
        // screen gets the screen's width.
        bounds.width = Math.min(bounds.width, screen.width);
        bounds.height = Math.min(bounds.height, screen.height);
        // The inner min pulls the right edge onto the screen, and the outer max keeps the left
        // edge on it. Example: screen x 0 width 1000, window x 900 width 300 gives x 700.
        bounds.x = Math.max(screen.x, Math.min(bounds.x, screen.x + screen.width - bounds.width));
        bounds.y = Math.max(screen.y, Math.min(bounds.y, screen.y + screen.height - bounds.height));
        window.setBounds(bounds);
    }

    /** The screen's bounds less its task bars. */
    public static Rectangle getUsableBounds(GraphicsConfiguration gc) {
        // A null configuration falls back to the default screen's.
        if (gc == null) {
            gc = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
        }
        Rectangle bounds = gc.getBounds();
        Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(gc);
        // Example: a 1920x1080 screen at 0,0 with a 40-pixel bottom task bar gives 0,0,1920,1040.
        return new Rectangle(bounds.x + insets.left, bounds.y + insets.top,
                bounds.width - insets.left - insets.right, bounds.height - insets.top - insets.bottom);
    }
}
