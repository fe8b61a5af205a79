package veldaren;

import javax.swing.JTextField;
import javax.swing.event.DocumentListener;

/**
 * Text field of a whole number. An empty or unreadable field has the value Long.MAX_VALUE, the
 * program's mark of an unset number, and setting that value empties the field.
 */
public class LongField extends JTextField {

    public LongField(int columns) {
        super(columns);
        setHorizontalAlignment(RIGHT);
    }

    public long getValue() {
        String text = getText().trim();
        if (text.isEmpty()) {
            return Long.MAX_VALUE;
        }
        try {
            // Numbers beyond the long range also fail and read as unset.
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }

    public void setValue(long value) {
        // Long.MAX_VALUE itself cannot be shown; it round-trips as the empty field.
        setText(value == Long.MAX_VALUE ? "" : Long.toString(value));
    }

    /** The listener hears every change of the field's text. */
    public void addDocumentListener(DocumentListener listener) {
        getDocument().addDocumentListener(listener);
    }
}
