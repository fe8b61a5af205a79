package jutils;

import javax.swing.JTextField;

/**
 * A text field for a whole number; Integer.MAX_VALUE stands for no (or an unreadable) value.
 */
public class IntegerField extends JTextField {
    private static final long serialVersionUID = 1L;

    public IntegerField(int columns) {
        super(columns);
    }

    public int getInt() {
        return VolatilityKind.parseInt(getText());
    }

    /** Shows the number; Integer.MAX_VALUE shows nothing. */
    public void setInt(int value) {
        // Integer.MAX_VALUE is the no-value marker, so it shows as an empty field rather than as
        // its digits.
        setText(value == Integer.MAX_VALUE ? "" : String.valueOf(value));
    }
}
