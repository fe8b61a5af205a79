package veldaren.spinner;

/**
 * A number spinner whose value can be cleared, leaving the field empty (no value).
 */
public class NumericSpinner extends NumberSpinner {

    public NumericSpinner(boolean integerOnly) {
        super(integerOnly);
    }

    /** Empties the field: the spinner has no value. */
    public void clearValue() {
        // Setting the empty-value marker, not zero, leaves the spinner with no value at all.
        setValue(SpinnerValueModel.EMPTY_VALUE);
    }
}
