package norrivio.attribs;

import syvivio.ExecutionContext;
import jclient.Order;

import norrivio.Attribute;
import norrivio.Attributes;

import syvivio.OrderType;

/**
 * An order type (FIX tag 40) proposed for an order; it applies when it is a real, valid type.
 */
public class OrderTypeChoice extends Attribute {
    private final OrderType type;

    public OrderTypeChoice(OrderType type) {
        // Tag 40 is the FIX OrdType. No feature, label or manual page is given.
        super(40, "ORDTYPE", null, 0, null, null);
        this.type = type;
    }

    public OrderType getType() {
        return type;
    }

    @Override
    public boolean isEmpty() {
        return type == null;
    }

    @Override
    public boolean isApplicable(Order order, Attributes attributes, ExecutionContext context) {
        // NONE and invalid types are refused even though they are not null, so a non-empty choice
        // can still fail to apply.
        return super.isApplicable(order, attributes, context)
                && type != null && type != OrderType.NONE && type.isValid();
    }
}
