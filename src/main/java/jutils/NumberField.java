package jutils;

/**
 * A text field for a number; see IntegerField.
 */
public class NumberField extends IntegerField {
    private static final long serialVersionUID = 1L;

    public NumberField(int columns) {
        super(columns);
    }

    public int getIntValue() {
        return getInt();
    }

    public NumberField() {
        this(8);
    }
}
