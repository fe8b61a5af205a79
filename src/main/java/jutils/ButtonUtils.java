package jutils;

import javax.swing.AbstractButton;

/** Gives buttons the application's flat look. */
public final class ButtonUtils {
    private ButtonUtils() {
    }

    public static void applyStyle(AbstractButton button) {
        // Same as ComponentStyler.applyStyle, so a null button is ignored.
        ComponentStyler.applyStyle(button);
    }
}
