package feature.search.recorder;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Finds the window a component is shown in.
 */
public final class WindowUtils {

    private WindowUtils() {
    }

    /** The component itself when it is a window, else the window it sits in; null for none. */
    public static Window findWindow(Component component) {
        if (component == null || component instanceof Window) {
            // A null component casts to a null window.
            return (Window) component;
        }
        // Null when the component is not in a window.
        return SwingUtilities.getWindowAncestor(component);
    }
}
