package feature.messages.dialog;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

import jutils.StringUtils;

/**
 * Asks the user a yes/no question over the active window.
 */
public final class MessageBox {

    private MessageBox() {
    }

    /** True when the user answers yes. */
    public static boolean confirm(String question) {
        // Null when no window of the program is active; it is passed on as the parent as it is.
        Component parent = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        return StringUtils.confirm(parent, question);
    }
}
