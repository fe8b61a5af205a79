package veldaren.spinner;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;

/**
 * Number text of the current locale without grouping, whole numbers only or with up to eight
 * decimals, and no limits.
 */
public class DefaultValueModel implements SpinnerValueModel {

    private final boolean integerOnly;

    public DefaultValueModel(boolean integerOnly) {
        this.integerOnly = integerOnly;
    }

    private NumberFormat numberFormat() {
        // A new format on every call: NumberFormat is not thread-safe, and the default locale is
        // read each time.
        NumberFormat format = NumberFormat.getInstance();
        format.setGroupingUsed(false);
        format.setMaximumFractionDigits(this.integerOnly ? 0 : 8);
        format.setParseIntegerOnly(this.integerOnly);
        return format;
    }

    @Override
    public Number parse(String text, boolean strict) throws ParseException {
        String trimmed = text.trim();
        ParsePosition position = new ParsePosition(0);
        Number number = numberFormat().parse(trimmed, position);
        // Strict mode rejects trailing text. "12abc" gives 12 when not strict and an error when
        // strict.
        if (number == null || (strict && position.getIndex() != trimmed.length())) {
            // Where the format gives no error index, the offset where parsing stopped is used.
            throw new ParseException(text, position.getErrorIndex() < 0 ? position.getIndex() : position.getErrorIndex());
        }
        // Gives an Integer in whole-number mode and a Double otherwise, whatever type the format
        // returned.
        return this.integerOnly ? (Number) Integer.valueOf(number.intValue()) : (Number) Double.valueOf(number.doubleValue());
    }

    @Override
    public String format(Object value) {
        // Null gives an empty string; a value that is no number, such as a choice text, is shown
        // as its text.
        return value instanceof Number ? formatNumber((Number) value) : value == null ? "" : String.valueOf(value);
    }

    @Override
    public String formatNumber(Number value) {
        return numberFormat().format(value);
    }

    @Override
    public Number getMaximum() {
        return null;
    }

    @Override
    public Number getMinimum() {
        return null;
    }

    @Override
    public boolean isValid(Number value) {
        // NaN and infinities are invalid; there are no other limits.
        return value != null && !Double.isNaN(value.doubleValue()) && !Double.isInfinite(value.doubleValue());
    }
}
