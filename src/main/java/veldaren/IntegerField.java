package veldaren;

import javax.swing.JTextField;

/**
 * A field for a whole number between a least and a greatest value. Empty or unreadable text
 * counts as the least value, and a number out of range as the nearest bound.
 */
public class IntegerField extends JTextField {
    private static final long serialVersionUID = 1L;

    private final int min;
    private final int max;

    public IntegerField(int min, int max, int columns) {
        super(columns);
        this.min = min;
        this.max = max;
        setHorizontalAlignment(RIGHT);
    }

    public int getIntValue() {
        String text = getText() == null ? "" : getText().trim();
        int value;
        try {
            // Numbers beyond the int range fail to parse and give min, not max.
            value = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return min;
        }
        // With min 1 and max 10, "15" gives 10 and "abc" gives 1.
        return Math.max(min, Math.min(max, value));
    }

    public void setIntValue(int value) {
        setText(String.valueOf(Math.max(min, Math.min(max, value))));
    }
}
