package feature.algotrader.validation;

/**
 * Checks a part of a form; its step links it with the checks of the other parts.
 */
public interface Validator {

    /**
     * The step that links this check with the checks of the other parts of the form.
     */
    ValidationStep getStep();

    /** Checks again. */
    void validate();

    /** Whether the last check found the part valid. */
    boolean isValid();
}
