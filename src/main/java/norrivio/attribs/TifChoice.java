package norrivio.attribs;

import syvivio.ExecutionContext;
import jclient.Order;

import norrivio.Attribute;
import norrivio.Attributes;

import syvivio.OrderType;

/**
 * A time in force (FIX tag 59) proposed for an order. At-the-open and at-the-close apply only to
 * market and limit orders.
 */
public class TifChoice extends Attribute {
    /**
     * These are the FIX TimeInForce codes: '2' is at the opening and '7' is at the close.
     */
    private static final char AT_THE_OPENING = '2';
    private static final char AT_THE_CLOSE = '7';

    private final char tif;

    public TifChoice(char tif) {
        super(59, "TIF", null, 0, null, null);
        this.tif = tif;
    }

    public char getTif() {
        return tif;
    }

    @Override
    public boolean isEmpty() {
        // Never empty, since the char always holds some code.
        return false;
    }

    @Override
    public boolean isApplicable(Order order, Attributes attributes, ExecutionContext context) {
        if (!super.isApplicable(order, attributes, context))
            return false;
        if (tif != AT_THE_OPENING && tif != AT_THE_CLOSE)
            return true;
        // A null order has no type, so the opening and close choices do not apply to it.
        OrderType type = order == null ? null : order.getOrderType();
        return type == OrderType.MARKET || type == OrderType.LIMIT;
    }
}
