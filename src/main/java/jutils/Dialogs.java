package jutils;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import obtator.trader.common.tag.ErrorTag;

/**
 * The message and option dialogs of StringUtils, and a few more.
 */
public class Dialogs extends StringUtils {
    protected Dialogs() {
    }

    public static void showInfo(Component parent, ErrorTag tag) {
        showMessage(parent, tag.getText());
    }

    /**
     * Shows the options as buttons, the one at defaultIndex preselected; the returned pane's
     * getValue() is the chosen option, or null/UNINITIALIZED when the dialog was closed.
     */
    public static JOptionPane showOptions(Component parent, String message, int messageType, Object[] options,
            int defaultIndex) {
        // defaultIndex must lie within options, or the array access throws.
        JOptionPane pane = new JOptionPane(message, messageType, JOptionPane.DEFAULT_OPTION, null, options,
                options[defaultIndex]);
        JDialog dialog = pane.createDialog(parent, getDialogTitle());
        // createDialog makes a modal dialog, so this returns only once it is closed. Disposing it
        // then frees its window.
        dialog.setVisible(true);
        dialog.dispose();
        return pane;
    }
}
