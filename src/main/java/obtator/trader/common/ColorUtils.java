package obtator.trader.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.UIManager;

/**
 * Colors and key bindings shared by the dialogs and the look and feel.
 */
public class ColorUtils {
    /** The default spacing between components. */
    public static final Dimension spacing = new Dimension(5, 5);

    private static final String DEFAULT_ACTION_KEY = "defaultAction";

    protected ColorUtils() {
    }

    /** The panel background of the current look and feel. */
    public static Color getBackground() {
        // Null when the look and feel defines no Panel.background.
        return UIManager.getColor("Panel.background");
    }

    /** The component's text color, or the look and feel's disabled text color when it is disabled. */
    public static Color getForeground(Component c) {
        if (c.isEnabled()) {
            return c.getForeground();
        }
        Color disabled = UIManager.getColor("Label.disabledForeground");
        // Gray when the look and feel has no disabled label color.
        return disabled != null ? disabled : Color.GRAY;
    }

    /** Enter anywhere in the window runs the action. */
    public static void registerDefaultAction(RootPaneContainer window, Action action) {
        JComponent root = window.getRootPane();
        // WHEN_IN_FOCUSED_WINDOW fires whichever child has focus, unless that child binds Enter
        // itself.
        root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
                DEFAULT_ACTION_KEY);
        // The shared key links the keystroke to the action. Registering again on the same window
        // replaces the earlier action.
        root.getActionMap().put(DEFAULT_ACTION_KEY, action);
    }

    /** The gap left between table cells, and between the columns of a grid of tables. */
    public static final java.awt.Dimension INTERCELL_SPACING = new java.awt.Dimension(1, 1);
}
