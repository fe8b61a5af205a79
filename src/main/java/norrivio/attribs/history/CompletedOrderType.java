package norrivio.attribs.history;

import feature.selector.TradingFeatures;

import norrivio.Attribute;

import jclient.Order;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * How an order of the history was completed (see CompletedEventType).
 */
public class CompletedOrderType extends Attribute {
    public static final CompletedOrderType INSTANCE = new CompletedOrderType();
    /** The key the attribute is kept under among the order's attributes. */
    public static final CompletedOrderType KEY = INSTANCE;

    /**
     * Held as the enum itself, not as text. Null means empty.
     */
    private CompletedEventType value;

    public CompletedOrderType() {
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", new ActionTag("COMPLETED_ORDER_TYPE"));
    }

    public CompletedEventType getValue() {
        return value;
    }

    /** Takes a CompletedEventType. */
    public void setValue(Object value) {
        // Anything but a CompletedEventType throws ClassCastException. Null is accepted and makes
        // the attribute empty.
        this.value = (CompletedEventType) value;
    }

    @Override
    public boolean isEmpty() {
        return value == null;
    }

    @Override
    public String getDisplayValue(Order order) {
        // Null while no type is set; otherwise the text of the type's "Completed_" tag.
        return value == null ? null : CompletedEventType.tag(value).text();
    }
}
