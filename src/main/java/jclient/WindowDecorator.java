package jclient;

import java.awt.Window;

/** Gives the application's secondary windows the main frame's icons. */
public class WindowDecorator {

    public static void apply(Window window) {
        MainFrame frame = AppContext.getMainFrame();
        // Skips the main frame itself and a frame without icons, so the window keeps its own icons
        // then.
        if (frame != null && frame != window && !frame.getIconImages().isEmpty()) {
            window.setIconImages(frame.getIconImages());
        }
    }

    public static void decorate(Window window) {
        apply(window);
    }
}
