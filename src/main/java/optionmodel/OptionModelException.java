package optionmodel;

/**
 * Thrown when the option model cannot give a value, e.g. because its data is not complete.
 */
public class OptionModelException extends Exception {
    /**
     * The message names the value that is missing, as in "No last price".
     */
    public OptionModelException(String message) {
        super(message);
    }
}
