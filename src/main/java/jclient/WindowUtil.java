package jclient;

import java.awt.Window;

/**
 * Helps windows keep their place on the screen.
 */
public class WindowUtil {

    /**
     * Puts the window back within the screen it was last on: a window whose saved bounds fall off
     * every screen is centred on its owner.
     */
    public static void restore(Window window) {
        java.awt.Rectangle bounds = window.getBounds();
        // When headless, getScreenDevices would throw HeadlessException, so no screens are walked
        // and the window is always centred on its owner.
        for (java.awt.GraphicsDevice device : java.awt.GraphicsEnvironment.isHeadless() ? new java.awt.GraphicsDevice[0]
                : java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()) {
            // One screen overlapping the bounds by a single pixel is enough to leave the window
            // where it is.
            if (device.getDefaultConfiguration().getBounds().intersects(bounds)) {
                return;
            }
        }
        // With a null owner, setLocationRelativeTo centres the window on the screen.
        window.setLocationRelativeTo(window.getOwner());
    }

    /**
     * Puts the window just below the main window, whose menu bar it would cover at the screen's corner or centred on it.
     * Called before the window shows, or pack makes its screen window: moved after that, a window at times stays where
     * its screen window was made.
     */
    public static void placeBelowMainWindow(Window window) {
        Window main = AppContext.getMainWindow();
        // Nothing moves while either window is missing. For example, a main window at (100, 50)
        // that is 40 high puts this window at (100, 90), left edges aligned.
        if (window != null && main != null) {
            window.setLocation(main.getX(), main.getY() + main.getHeight());
        }
    }
}
