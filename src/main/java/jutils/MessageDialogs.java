package jutils;

import java.awt.Component;

import javax.swing.JOptionPane;

import obtator.trader.common.tag.ErrorTag;

/**
 * Message dialogs for a tag's text.
 */
public final class MessageDialogs {
    private MessageDialogs() {
    }

    public static void showError(Component parent, ErrorTag tag) {
        // Only adds an ErrorTag form, using the information style's title and passing the same
        // flag.
        obtator.jutils.MessageDialogs.show(parent, tag.getText(), JOptionPane.ERROR_MESSAGE, StringUtils.getDialogTitle(),
                true);
    }
}
