package feature.algotrader.validation;

import javax.swing.JComponent;

/**
 * Where a check reports what it found: errors make the form invalid, warnings are only shown,
 * and fields can be marked as the ones in question.
 */
public interface ValidationErrors {

    void addError(String message);

    void addWarning(String message);

    /** Marks the field as invalid. */
    void markInvalid(JComponent field);

    /** Marks the field and tells why, without making the form invalid. */
    void markField(JComponent field, String message);

    boolean isValid();

    /** An error that belongs to the field: the field is marked invalid with the message. */
    default void addFieldError(JComponent field, String message) {
        // Validity comes from markInvalid alone; the message is not added as a form error.
        markInvalid(field);
        markField(field, message);
    }

    default void addMessage(String message) {
        // The same as addError.
        addError(message);
    }

    default void addFieldMessage(JComponent field, String message) {
        addFieldError(field, message);
    }

    /** A warning that belongs to the field: the field is marked with the message. */
    default void addFieldWarning(JComponent field, String message) {
        // Only marks the field with the message; the form stays valid.
        markField(field, message);
    }

    /** A required field that is empty. */
    default void markMissing(JComponent field) {
        // No message is given; the field is only marked invalid.
        markInvalid(field);
    }

    /** Fields whose changes should run the check again; a plain collector only checks once. */
    default void registerFields(JComponent[] fields) {
    }

    /** The same as registerFields. */
    default void register(JComponent[] fields) {
        registerFields(fields);
    }

    /** One error that belongs to several fields together: each field is marked with it. */
    default void addGroupError(String message, JComponent[] fields) {
        // The message is added once to the errors, and every field is marked with it. A collector
        // that does not drop duplicates keeps just this one copy, since addFieldError adds no
        // error.
        addError(message);
        for (JComponent field : fields) {
            addFieldError(field, message);
        }
    }

    /** The same as addFieldMessage. */
    default void addComponentMessage(JComponent field, String message) {
        addFieldMessage(field, message);
    }
}
