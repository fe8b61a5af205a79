package feature.blotter.crossorder;

/**
 * A cross order could not be sent; the message says why.
 */
class CrossOrderException extends Exception {
    private static final long serialVersionUID = 1L;

    CrossOrderException(String message) {
        super(message);
    }
}
