package jclient;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.Iterator;

import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

/** Places windows relative to other windows. */
public class WindowPositioner {

    /** Moves the layout's window configurations so that the layout's top left lies at the anchor's. */
    public static void apply(Component anchor, WindowsSettings layout) {
        if (layout == null) {
            return;
        }
        // The smallest x and y over all configurations give the layout's top left corner.
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        for (Iterator it = layout.configurations(); it.hasNext(); ) {
            WindowConfiguration c = (WindowConfiguration) it.next();
            minX = Math.min(minX, c.getX());
            minY = Math.min(minY, c.getY());
        }
        // Still MAX_VALUE only when the layout has no configurations; nothing is moved then.
        if (minX == Integer.MAX_VALUE) {
            return;
        }
        Point origin = anchor.getLocation();
        for (Iterator it = layout.configurations(); it.hasNext(); ) {
            WindowConfiguration c = (WindowConfiguration) it.next();
            // Every window moves by the same offset and keeps its place relative to the others.
            // Example: minX 100 and anchor x 40 move a window at x 250 to 190.
            c.setX(c.getX() - minX + origin.x);
            c.setY(c.getY() - minY + origin.y);
        }
    }

    /**
     * Centres the window over its owner (the main window when the owner is not showing), keeps it
     * on screen when asked, then runs the follow-up task, if any.
     */
    public static void position(Window window, Window owner, Window mainWindow, boolean fitToScreen, Runnable then) {
        // A hidden or missing owner falls back to the main window; a window is never centred on
        // itself.
        Window reference = owner != null && owner.isShowing() ? owner : mainWindow;
        if (reference != null && reference != window) {
            Rectangle r = reference.getBounds();
            // Example: reference at x 100 and 800 wide, window 400 wide, gives x 300.
            window.setLocation(r.x + (r.width - window.getWidth()) / 2, r.y + (r.height - window.getHeight()) / 2);
        }
        if (fitToScreen) {
            // Runs after centring, so it can pull the centred window back onto the screen.
            ScreenUtils.fitToScreen(window);
        }
        if (then != null) {
            then.run();
        }
    }
}
