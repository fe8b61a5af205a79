package feature.details.order;

import trader.common.TraderException;

/**
 * Raised when an order change made in the order details is refused.
 */
public class OrderException extends TraderException {

    /**
     * The message is passed up unchanged to TraderException.
     */
    public OrderException(String message) {
        super(message);
    }
}
