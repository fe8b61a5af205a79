package veldaren;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;

/**
 * A button drawn flat: no filled content area, no border and no pressed shading.
 */
public class FlatButton extends JButton {
    public FlatButton() {
        // The cast picks the String constructor, since a bare null would be ambiguous.
        this((String) null);
    }

    public FlatButton(String text) {
        super(text);
        setFlat();
    }

    public FlatButton(Action action) {
        super(action);
        setFlat();
    }

    private void setFlat() {
        setContentAreaFilled(false);
        // The empty border keeps 2 px of padding top and bottom and 4 px at the sides.
        setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        // Not focusable, so a click does not take the focus from other components.
        setFocusable(false);
    }
}
