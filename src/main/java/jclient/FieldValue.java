package jclient;

/**
 * Thrown when a value can't be worked out, e.g. a currency conversion with no known rate.
 */
public class FieldValue extends RuntimeException {

    /**
     * Unchecked, so callers need not declare it; catch it where a value may be missing.
     */
    public FieldValue(String message) {
        super(message);
    }
}
