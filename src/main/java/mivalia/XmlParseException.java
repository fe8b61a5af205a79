package mivalia;

/**
 * Settings or response XML that cannot be read.
 */
public class XmlParseException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public XmlParseException(String message) {
        super(message);
    }

    /**
     * XmlParser wraps reflective and parser failures in this, so callers catch a single unchecked
     * type.
     */
    public XmlParseException(Throwable cause) {
        super(cause);
    }

    public XmlParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
