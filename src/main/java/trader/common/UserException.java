package trader.common;

import java.awt.Component;

import javax.swing.JOptionPane;

import obtator.trader.common.tag.ErrorTag;

/** A user error with a message to show, optionally followed by details. */
public class UserException extends TraderException {
    public UserException(String message) {
        super(message);
    }

    public UserException(ErrorTag tag, String details) {
        // Details go on a second line; null or empty details leave just the tag text.
        super(details == null || details.isEmpty() ? tag.getText() : tag.getText() + "\n" + details);
    }

    /** Shows the message over the active window. */
    public void show() {
        show(null);
    }

    /**
     * Unlike the parent, this does not move the focus to an owner component.
     */
    public void show(Component parent) {
        JOptionPane.showMessageDialog(parent, getMessage(), null, JOptionPane.ERROR_MESSAGE);
    }
}
