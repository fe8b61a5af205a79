package jclient;

import java.awt.Window;

public class DialogUtils {

    /** Shows the window's current content: lays it out again and repaints it. */
    public static void refresh(Window window) {
        if (window != null) {
            // Validate before repaint so the repaint draws the new layout.
            window.validate();
            window.repaint();
        }
    }
}
