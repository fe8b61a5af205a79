package jutils;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

/**
 * Keeps the watermark (hint) of a text field current: the field is repainted as its text comes
 * and goes, so the hint shows only while it is empty.
 */
public final class TextFieldWatermarks {
    private TextFieldWatermarks() {
    }

    /** Repaints the field, so its watermark shows or hides with its text. */
    public static void updateWatermark(JTextComponent field) {
        // repaint only queues a paint request, so the hint updates on the next paint pass.
        field.repaint();
    }

    /** Repaints the field whenever the document's text changes. */
    public static void installWatermark(JTextComponent field, Document document) {
        // All three events repaint, since any change can make the text empty or non-empty. The
        // listener keeps the field reachable for as long as the document is.
        document.addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                updateWatermark(field);
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                updateWatermark(field);
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                updateWatermark(field);
            }
        });
    }
}
