package jutils;

import java.awt.Insets;

import javax.swing.AbstractButton;

/** Flat look for small buttons placed in tables and panels: no focus ring, narrow margins. */
public final class ComponentStyler {
    private ComponentStyler() {
    }

    public static void applyStyle(AbstractButton button) {
        if (button == null) {
            return;
        }
        button.setFocusPainted(false);
        button.setFocusable(false);
        button.setMargin(new Insets(1, 4, 1, 4));
        button.setRolloverEnabled(true);
    }
}
