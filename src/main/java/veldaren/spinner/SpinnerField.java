package veldaren.spinner;

/**
 * A number spinner placed as an input field of a form.
 */
public class SpinnerField extends NumberSpinner {

    public SpinnerField() {
        // Keeps NumberSpinner's own default instead of choosing integerOnly.
        super();
    }

    public SpinnerField(boolean integerOnly) {
        super(integerOnly);
    }
}
