package veldaren;

import java.awt.Cursor;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;

/**
 * A button shown as a link: underlined text, no filled content area and no border, with the hand
 * cursor over it.
 */
public class LinkButton extends JButton {
    public LinkButton() {
        // The cast picks the String constructor over the Action one.
        this((String) null);
    }

    public LinkButton(String text) {
        super(text);
        setLink();
    }

    public LinkButton(Action action) {
        super(action);
        setLink();
    }

    @Override
    public void setText(String text) {
        // Plain text is underlined: "Details" becomes "<html><u>Details</u></html>"; HTML or null
        // passes unchanged, so nothing is wrapped twice.
        super.setText(text == null || text.startsWith("<html>") ? text : "<html><u>" + text + "</u></html>");
    }

    private void setLink() {
        setContentAreaFilled(false);
        setBorderPainted(false);
        setBorder(BorderFactory.createEmptyBorder());
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }
}
