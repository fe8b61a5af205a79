package jutils;

import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

/** Flat look for small buttons placed in tables and panels: no focus ring, narrow margins. */
public final class ComponentStyler {
    private ComponentStyler() {
    }

    /** Styles the component when it is a button; other components keep their look. */
    public static void applyStyle(JComponent component) {
        // Components that are not buttons keep their look.
        if (component instanceof AbstractButton) {
            applyStyle((AbstractButton) component);
        }
    }

    public static void applyStyle(AbstractButton button) {
        if (button == null) {
            return;
        }
        button.setFocusPainted(false);
        // Not focusable, so a click leaves focus on the table or field that had it.
        button.setFocusable(false);
        // Margins are 1 pixel above and below and 4 at each side.
        button.setMargin(new Insets(1, 4, 1, 4));
        button.setRolloverEnabled(true);
    }
}
