package norrivio.components;

import javax.swing.JCheckBox;

import jclient.Order;

import jfix.SecurityType;

import norrivio.BooleanAttribute;

import syvivio.OrderType;

import trader.common.tag.ActionTag;

/**
 * A check box that shows and sets one on/off attribute of an order. It is enabled only for
 * orders the attribute applies to.
 */
public class AttributeCheckBox extends JCheckBox {
    private final BooleanAttribute attribute;

    public AttributeCheckBox(ActionTag tag, BooleanAttribute attribute) {
        super(tag.text());
        this.attribute = attribute;
    }

    public BooleanAttribute getAttribute() {
        return attribute;
    }

    /** Enables the box for an order the attribute applies to. */
    public void setup(Order order, SecurityType secType, OrderType orderType, String exchange) {
        // A null order disables the box. The security type, order type and exchange play no part
        // in the decision.
        setEnabled(order != null && attribute.appliesTo(order));
    }

    /** Shows whether the order has the attribute set. */
    public void loadFrom(Order order) {
        // Needs a non-null order; setup's null guard does not cover loading.
        setSelected(order.getAttributes().isSet(attribute));
    }

    /** Sets or clears the attribute on the order as the box shows. */
    public void saveTo(Order order) {
        // Writes whatever the box shows, even when the box is disabled.
        attribute.set(order.getAttributes(), isSelected());
    }
}
