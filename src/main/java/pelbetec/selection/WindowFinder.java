package pelbetec.selection;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

/** Finds the window a component is shown in. */
public class WindowFinder {

    /** The window itself for a window, else its window ancestor; null when not shown in one. */
    public static Window getWindow(Component c) {
        // A window is its own window; getWindowAncestor would give the window above it instead.
        if (c instanceof Window) {
            return (Window) c;
        }
        // A null component gives null.
        return c == null ? null : SwingUtilities.getWindowAncestor(c);
    }
}
