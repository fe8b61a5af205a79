package veldaren;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.UIManager;

/**
 * Installs the application's common dialog handling on a window: the look-and-feel's dialog
 * decorations, when dialogs are drawn by the look and feel, and its placement over its owner.
 */
public final class DialogSupport {

    private DialogSupport() {
    }

    /**
     * @param w the window to install on
     * @param locateOnOwner when true the window is placed over its owner (or centred on the
     *        screen when it has none)
     */
    public static void install(Window w, boolean locateOnOwner) {
        // Decorations are added only when dialogs are decorated by default and the look and feel
        // can draw them.
        if (w instanceof JDialog
                && JDialog.isDefaultLookAndFeelDecorated()
                && UIManager.getLookAndFeel().getSupportsWindowDecorations()) {
            JRootPane root = ((JDialog) w).getRootPane();
            // A style the caller has already set is kept. Only NONE is replaced.
            if (root.getWindowDecorationStyle() == JRootPane.NONE) {
                root.setWindowDecorationStyle(JRootPane.PLAIN_DIALOG);
            }
        }
        if (locateOnOwner) {
            // A null owner centres the window on the screen.
            w.setLocationRelativeTo(w.getOwner());
        }
    }
}
