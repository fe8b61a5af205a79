package solleza;

/**
 * A check of a chart's data routing failed.
 */
public class ChartCheckException extends Exception {

    /**
     * Declared because Exception is Serializable.
     */
    private static final long serialVersionUID = 1L;

    public ChartCheckException(String message) {
        super(message);
    }
}
