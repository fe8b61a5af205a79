package jutils;

import java.awt.Component;

import javax.swing.JOptionPane;

import obtator.trader.common.tag.ErrorTag;

/**
 * Message boxes for a tag's text.
 */
public final class MessageBox {
    private MessageBox() {
    }

    public static void show(Component parent, ErrorTag tag) {
        // Shows the tag's text as an information message, titled by StringUtils.getDialogTitle().
        obtator.jutils.MessageDialogs.show(parent, tag.getText(), JOptionPane.INFORMATION_MESSAGE,
                StringUtils.getDialogTitle(), true);
    }

    public static void showError(Component parent, ErrorTag tag) {
        // Same as show, but as an error message.
        obtator.jutils.MessageDialogs.show(parent, tag.getText(), JOptionPane.ERROR_MESSAGE,
                StringUtils.getDialogTitle(), true);
    }
}
