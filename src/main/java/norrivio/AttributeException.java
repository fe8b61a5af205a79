package norrivio;

/**
 * Thrown when an attribute cannot be read from a message.
 */
public class AttributeException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * For a read failure with no underlying exception; the other constructor wraps one.
     */
    public AttributeException(String message) {
        super(message);
    }

    public AttributeException(Throwable cause) {
        super(cause);
    }
}
