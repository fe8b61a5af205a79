package feature.integratedticket.orderentry;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractSpinnerModel;

import veldaren.spinner.SpinnerValueModel;

/**
 * Whole-number spinner model with optional limits, whose valid values map names to numbers: a
 * name typed in the field is read as its number.
 */
public class SpinnerSettings extends AbstractSpinnerModel implements SpinnerValueModel {
    private final Integer minimum;
    private final Integer maximum;
    private final int step;
    private Integer value;
    /**
     * Raw map from typed name to a value whose text is parsed as the number.
     */
    private Map validValues = new HashMap();

    public SpinnerSettings(Integer value, Integer minimum, Integer maximum, int step) {
        this.value = value;
        this.minimum = minimum;
        this.maximum = maximum;
        this.step = step;
    }

    /** The names typed values may be given by, each mapped to its number (or its text). */
    public void setValidValues(Map validValues) {
        // Null resets to an empty map; a given map is kept as is, so later changes to it apply.
        this.validValues = validValues == null ? new HashMap() : validValues;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object newValue) {
        if (!(newValue instanceof Number)) {
            throw new IllegalArgumentException("not a number: " + newValue);
        }
        // Fractions are truncated toward zero: 2.9 becomes 2, and -2.9 becomes -2.
        Integer number = Integer.valueOf(((Number) newValue).intValue());
        // Listeners hear only real changes; setting the same number fires nothing.
        if (!number.equals(value)) {
            value = number;
            fireStateChanged();
        }
    }

    public Object getNextValue() {
        return stepped(step);
    }

    public Object getPreviousValue() {
        return stepped(-step);
    }

    /** The value moved by the step, or null past a limit. */
    private Object stepped(int by) {
        // A null value steps from zero: with step 5, next is 5 and previous is -5.
        Integer next = Integer.valueOf((value == null ? 0 : value.intValue()) + by);
        return isValid(next) ? next : null;
    }

    public Number parse(String text, boolean strict) throws ParseException {
        String trimmed = text.trim();
        // The name is looked up on the trimmed text, case included; its mapped value's text is
        // parsed instead.
        Object named = validValues.get(trimmed);
        if (named != null) {
            trimmed = named.toString();
        }
        ParsePosition position = new ParsePosition(0);
        NumberFormat format = NumberFormat.getIntegerInstance();
        Number number = format.parse(trimmed, position);
        // Without strict, trailing text is ignored: "12abc" gives 12. With strict it throws with
        // offset 2, and "2.5" fails at offset 1.
        if (number == null || (strict && position.getIndex() != trimmed.length())) {
            throw new ParseException(text, position.getIndex());
        }
        // Parsing follows the default locale's grouping; numbers beyond int range are cut by
        // intValue.
        return Integer.valueOf(number.intValue());
    }

    public String format(Object value) {
        // Non-numbers show their own text, and null shows as empty.
        return value instanceof Number ? formatNumber((Number) value) : value == null ? "" : value.toString();
    }

    public String formatNumber(Number value) {
        return NumberFormat.getIntegerInstance().format(value);
    }

    public Integer getMaximum() {
        return maximum;
    }

    public Integer getMinimum() {
        return minimum;
    }

    public boolean isValid(Number number) {
        if (number == null) {
            return false;
        }
        int v = number.intValue();
        // A null limit is open; both limits are inclusive.
        return (minimum == null || v >= minimum.intValue()) && (maximum == null || v <= maximum.intValue());
    }
}
