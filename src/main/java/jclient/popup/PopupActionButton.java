package jclient.popup;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A button of a quick action bar that runs an action, shown by its icon alone.
 */
public class PopupActionButton extends JButton {
    public PopupActionButton(Action action, QuickActionBar bar, Icon icon) {
        super(action);
        // Clears the text the action set, so the icon alone shows.
        setText(null);
        setIcon(icon);
        // The button does not take focus when clicked.
        setFocusable(false);
    }
}
