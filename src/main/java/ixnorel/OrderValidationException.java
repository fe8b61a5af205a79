package ixnorel;

import trader.common.TraderException;

/**
 * Thrown when an order fails a check before it is sent; the message tells which.
 */
public class OrderValidationException extends TraderException {

    /**
     * For checks that have a fixed message key.
     */
    public OrderValidationException(MessageKey key) {
        super(key);
    }

    /** A failure told in the text given (a leg's name and the message of its check, say). */
    public OrderValidationException(String message) {
        super(message);
    }
}
