package jutils;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * A message with a choice of options; see Dialogs.showOptions.
 */
public final class OptionDialog {
    private OptionDialog() {
    }

    /** Shows the options; the returned pane's getValue() is the chosen one. */
    public static JOptionPane show(Component parent, Object message, int messageType, Object[] options,
            int defaultIndex) {
        // valueOf shows a null message as "null" and anything else as its toString.
        return Dialogs.showOptions(parent, String.valueOf(message), messageType, options, defaultIndex);
    }
}
