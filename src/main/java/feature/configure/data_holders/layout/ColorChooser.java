package feature.configure.data_holders.layout;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JColorChooser;

import ji18n.Language;

/**
 * Lets the user pick a colour, starting from the current one.
 */
public final class ColorChooser {
    private ColorChooser() {
    }

    /** The colour picked; null when the user cancelled. */
    public static Color choose(Component parent, Color initial) {
        // Null when the user cancels; the dialog is modal, so this blocks until it closes.
        return JColorChooser.showDialog(parent, Language.get("Choose_Color"), initial);
    }
}
