package ixnorel;

import trader.common.TraderException;

/**
 * Thrown when an order fails a check before it is sent; the message tells which.
 */
public class OrderValidationException extends TraderException {

    public OrderValidationException(MessageKey key) {
        super(key);
    }
}
