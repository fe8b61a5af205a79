package feature.algotrader.validation;

import trader.common.document.DurationField;

/**
 * Reads numbers from the input fields of a form for its validation.
 */
public class FieldValidator {

    private FieldValidator() {
    }

    /**
     * The number in the field; Double.MAX_VALUE when it is empty. Text that is no number is
     * marked invalid and also gives Double.MAX_VALUE.
     */
    public static double readDouble(ValidationErrors errors, DurationField field) {
        // An empty field is not marked invalid; callers that require a value must tell the two
        // cases apart with isEmpty.
        if (field.isEmpty()) {
            return Double.MAX_VALUE;
        }
        double value = field.getDouble();
        // A value of exactly Double.MAX_VALUE is taken as text that could not be read.
        if (value == Double.MAX_VALUE) {
            errors.markInvalid(field);
        }
        return value;
    }
}
