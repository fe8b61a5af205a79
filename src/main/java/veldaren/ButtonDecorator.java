package veldaren;

import java.awt.Cursor;

import javax.swing.AbstractButton;

/**
 * Marks a button that opens more choices: it shows its rollover state and a hand cursor.
 */
public final class ButtonDecorator {

    private ButtonDecorator() {
    }

    public static void decorate(AbstractButton button) {
        // Rollover must be on for the look and feel to show the hover state.
        button.setRolloverEnabled(true);
        button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }
}
