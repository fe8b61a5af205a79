package jutils;

import java.text.ParseException;

import javax.swing.JTextField;

/**
 * A text field for a whole number.
 */
public class NumberField extends JTextField {
    private static final long serialVersionUID = 1L;

    public NumberField(int columns) {
        super(columns);
    }

    public NumberField() {
        this(8);
    }

    /** The number typed; Integer.MAX_VALUE when the field holds none that reads. */
    public int getIntValue() {
        return VolatilityKind.parseInt(getText());
    }

    /** The number typed; text that is no whole number is refused. */
    public int getInt() throws ParseException {
        // Commas are taken as thousands separators, so " 1,234 " gives 1234. Blank text fails to
        // parse and is refused.
        String text = getText() == null ? "" : getText().trim().replace(",", "");
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            // The offset is always 0, and the message is the untrimmed text.
            throw new ParseException(getText(), 0);
        }
    }

    /** Shows the number; Integer.MAX_VALUE shows nothing. */
    public void setInt(int value) {
        // Integer.MAX_VALUE is the no-value marker, so it shows as an empty field.
        setText(value == Integer.MAX_VALUE ? "" : String.valueOf(value));
    }
}
