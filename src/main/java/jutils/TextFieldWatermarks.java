package jutils;

import javax.swing.text.JTextComponent;

/**
 * Keeps the watermark (hint) of a text field current.
 */
public final class TextFieldWatermarks {
    private TextFieldWatermarks() {
    }

    /** Repaints the field, so its watermark shows or hides with its text. */
    public static void updateWatermark(JTextComponent field) {
        field.repaint();
    }
}
