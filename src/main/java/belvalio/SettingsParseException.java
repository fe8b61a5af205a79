package belvalio;

/**
 * A settings file could not be read.
 */
public class SettingsParseException extends Exception {

    private static final long serialVersionUID = 1L;

    public SettingsParseException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Same as the constructor; the cause is kept for the caller.
     */
    public static SettingsParseException create(String message, Exception cause) {
        return new SettingsParseException(message, cause);
    }
}
