package veldaren;

import javax.swing.JFrame;

/**
 * Helpers for the top-level windows of the client.
 */
public final class AbstractWindow {

    /** The root pane property that the Mac look and feel reads to draw the content under the title bar. */
    public static final String TRANSPARENT_TITLE_BAR = "apple.awt.transparentTitleBar";

    private AbstractWindow() {
    }

    /** Shows the native title bar of the frame, or lets the content reach over it. */
    public static void displayTitleBar(JFrame frame, boolean visible) {
        // Both flags take the opposite of visible: hiding the title bar needs transparency and
        // full-window content together.
        frame.getRootPane().putClientProperty(TRANSPARENT_TITLE_BAR, Boolean.valueOf(!visible));
        frame.getRootPane().putClientProperty("apple.awt.fullWindowContent", Boolean.valueOf(!visible));
    }
}
