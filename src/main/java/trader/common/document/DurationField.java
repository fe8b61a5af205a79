package trader.common.document;

import java.awt.event.FocusEvent;

import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * Text fields whose document limits what can be typed: integers, decimals, ids or plain ASCII
 * text. The int of each factory is the field's width in characters and the longest text it
 * takes (0: default width, no limit); required fields are invalid while empty.
 */
public class DurationField extends JTextField {
    /**
     * This width is used whenever the given column count is zero or negative.
     */
    private static final int DEFAULT_COLUMNS = 10;

    /** A field of the default width on the document. */
    public DurationField(ValidatingDocument document) {
        this(document, 0);
    }

    public DurationField(ValidatingDocument document, int columns) {
        // A null initial text keeps the document's content. Columns of 0 or below fall back to 10.
        super(document, null, columns > 0 ? columns : DEFAULT_COLUMNS);
    }

    /** The value that the number getters give for an empty or unreadable field. */
    public static final int NO_INT = Integer.MAX_VALUE;
    /**
     * Both markers are the largest value of their type, so a field holding exactly that number
     * reads as empty.
     */
    public static final double NO_DOUBLE = Double.MAX_VALUE;

    /**
     * By default every int is accepted, so getInt rejects nothing for size until setMaxValue is
     * called.
     */
    private int maxValue = Integer.MAX_VALUE;

    public ValidatingDocument getValidatingDocument() {
        // The cast throws ClassCastException if setDocument has put in a document of another kind.
        return (ValidatingDocument) getDocument();
    }

    public boolean isValidValue() {
        return getValidatingDocument().isValid();
    }

    public boolean isEmpty() {
        // Text of only whitespace counts as empty. Whether a required field is valid is the
        // document's own check.
        return getText().trim().isEmpty();
    }

    public boolean isBlank() {
        return isEmpty();
    }

    /** Values above the maximum read as no value. */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    /** The whole number in the field, or NO_INT when it is empty, not a number or above the maximum. */
    public int getInt() {
        try {
            // Surrounding spaces are trimmed, but 1.5 or 1,000 fail to parse and give NO_INT.
            int value = Integer.parseInt(getText().trim());
            // With a maximum of 100, the text 150 gives NO_INT and 100 gives 100. Negative numbers
            // are never rejected.
            return value > maxValue ? NO_INT : value;
        } catch (NumberFormatException e) {
            return NO_INT;
        }
    }

    public int getIntValue() {
        return getInt();
    }

    public int getNumber() {
        return getInt();
    }

    public int getQuantity() {
        return getInt();
    }

    public int getDurationValue() {
        return getInt();
    }

    /** Shows the number; NO_INT empties the field. */
    /** Shows the text as it is given. */
    public void setDisplayText(String text) {
        setText(text);
    }

    public void setIntValue(int value) {
        // Writing NO_INT clears the field, so a following getInt gives NO_INT back.
        setText(value == NO_INT ? "" : String.valueOf(value));
    }

    /** The same as setIntValue. */
    public void setQuantity(int value) {
        setIntValue(value);
    }

    /** The same as setIntValue. */
    public void setNumber(int value) {
        setIntValue(value);
    }

    public void setDurationValue(int value) {
        setIntValue(value);
    }

    public void setInt(int value) {
        setIntValue(value);
    }

    /** The number of intervals in the field, as getInt reads it. */
    public int getIntervalCount() {
        return getInt();
    }

    /** The number in the field, or NO_DOUBLE when it is empty, not a number or above the maximum. */
    public double getDouble() {
        try {
            // The value is compared with the int maximum widened to double: with a maximum of 100,
            // 100.5 gives NO_DOUBLE, and 1e2 reads as 100.0.
            double value = Double.parseDouble(getText().trim());
            return value > maxValue ? NO_DOUBLE : value;
        } catch (NumberFormatException e) {
            return NO_DOUBLE;
        }
    }

    /** Shows the number; NO_DOUBLE empties the field. */
    public void setDouble(double value) {
        // String.valueOf writes doubles with a decimal point, so 2 shows as 2.0.
        setText(value == NO_DOUBLE ? "" : String.valueOf(value));
    }

    public double getDoubleValue() {
        return getDouble();
    }

    // -- Text fields

    public static DurationField create() {
        return createTextField(0, false);
    }

    public static DurationField getDefaultField() {
        return create();
    }

    public static DurationField createText() {
        return create();
    }

    public static DurationField createTextField(int length, boolean required) {
        // The length is both the document's limit and the column count. A length of 0 means no
        // limit and the default width.
        return new DurationField(new AsciiDocument(length, required), length);
    }

    public static DurationField createField(int length, boolean required) {
        return createTextField(length, required);
    }

    public static DurationField format(int length, boolean required) {
        return createTextField(length, required);
    }

    /** Letters and digits only. */
    public static DurationField createIdField(int length, boolean required) {
        return new DurationField(new CharSetDocument(length, required, ValidatingDocument.ACCEPT_ALL,
                "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray()), length);
    }

    // -- Whole numbers

    public static DurationField create(int length) {
        return create(length, false);
    }

    public static DurationField create(int length, boolean required) {
        return createInteger(length, required);
    }

    public static DurationField createInteger(int length) {
        return createInteger(length, false);
    }

    public static DurationField createInteger(int length, boolean required) {
        return new DurationField(new IntegerDocument(length, required), length);
    }

    public static DurationField createIntegerField(int length) {
        return createInteger(length, false);
    }

    // -- Decimal numbers

    public static DurationField createDecimal(int length, boolean required) {
        // The limit and the required flag are set before the field is built, so the field never
        // holds an unconfigured document.
        DecimalDocument document = new DecimalDocument();
        document.setMaxLength(length);
        document.setRequired(required);
        return new DurationField(document, length);
    }

    public static DurationField createDecimalField(int length, boolean required) {
        return createDecimal(length, required);
    }

    public static DurationField createNumeric(int length, boolean required) {
        return createDecimal(length, required);
    }

    /** A price field; the width is the given number of decimal places plus room for the whole part. */
    public static DurationField createPriceField(int decimalPlaces, boolean required) {
        // Length 0 puts no limit on the document, so only the width depends on the decimal places.
        DurationField field = createDecimal(0, required);
        // With 4 decimal places the field is 14 columns wide. A negative count is treated as 0.
        field.setColumns(DEFAULT_COLUMNS + Math.max(decimalPlaces, 0));
        return field;
    }

    public static DurationField createSizeField(int decimalPlaces, boolean required) {
        return createPriceField(decimalPlaces, required);
    }

    /** Selects the whole text of a field that gets the focus from another component. */
    public static void handleFocusTransfer(JTextComponent field, FocusEvent event) {
        // getOppositeComponent is null when focus comes from another window, and that case also
        // selects the text.
        if (field != null && event != null && event.getID() == FocusEvent.FOCUS_GAINED
                && event.getOppositeComponent() != field) {
            field.selectAll();
        }
    }
}
