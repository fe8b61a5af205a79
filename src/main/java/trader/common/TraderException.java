package trader.common;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ji18n.Language;
import obtator.trader.common.tag.ErrorTag;

/**
 * A user error with a message to show, and optionally the component (usually an input field)
 * that holds the wrong value; the component gets the focus when the error is shown.
 */
public class TraderException extends ValidationException {
    private final Component owner;

    public TraderException(String message) {
        this(message, null);
    }

    public TraderException(String message, Component owner) {
        super(message);
        this.owner = owner;
    }

    public TraderException(ErrorTag tag) {
        this(tag.getText(), null);
    }

    public TraderException(ErrorTag tag, Component owner) {
        this(tag.getText(), owner);
    }

    /** An error whose message is the language text of the key. */
    public static TraderException create(String key, Component owner) {
        // The other key factories all end here; the text is looked up once, when the exception is
        // built.
        return new TraderException(Language.get(key), owner);
    }

    /** The same error with no window to show it over. */
    public static TraderException create(String key) {
        return create(key, null);
    }

    public static TraderException fromKey(String key) {
        return create(key, null);
    }

    public static TraderException forKey(String key, Component owner) {
        return create(key, owner);
    }

    public static TraderException fromKey(String key, Component owner) {
        return create(key, owner);
    }

    public Component getOwner() {
        return owner;
    }

    /**
     * This and the getters below all return the same message text.
     */
    public String getDisplayMessage() {
        return getMessage();
    }

    public String getUserMessage() {
        return getMessage();
    }

    public String getErrorMessage() {
        return getMessage();
    }

    public String getErrorText() {
        return getMessage();
    }

    public String getReason() {
        return getMessage();
    }

    /** Shows the message over the owner component. */
    public void display() {
        // Uses the owner as parent, so the dialog sits over the component holding the wrong value.
        showError(owner);
    }

    public void showMessage() {
        display();
    }

    public void show(Component parent) {
        showError(parent);
    }

    public void handle(Component parent) {
        showError(parent);
    }

    public void report(Component parent) {
        showError(parent);
    }

    /** Shows the message over the parent and gives the focus to the owner component. */
    public void showError(Component parent) {
        // The dialog is modal, so the focus moves only after the user closes it.
        JOptionPane.showMessageDialog(parent, getMessage(), null, JOptionPane.ERROR_MESSAGE);
        // JComponents use requestFocusInWindow, which does not bring another window forward; other
        // components fall back to requestFocus.
        if (owner instanceof JComponent) {
            ((JComponent) owner).requestFocusInWindow();
        } else if (owner != null) {
            owner.requestFocus();
        }
    }

    /**
     * No constructor sets this; it stays null until setSource is called.
     */
    private Object source;

    /** What reported the error (an algo attribute, say), so the user can be pointed to it; null when not named. */
    public Object getSource() {
        return source;
    }

    public void setSource(Object source) {
        this.source = source;
    }
}
