package veldaren;

import norrivio.Attributes;
import norrivio.BooleanAttribute;

import jclient.Order;

/**
 * A check box line of a combo box that turns an on/off attribute of the order being edited on or
 * off; choosing the line flips it.
 */
public abstract class AttributeComboItem {
    private final BooleanAttribute attribute;
    private Order order;
    private boolean checked;

    protected AttributeComboItem(BooleanAttribute attribute) {
        this.attribute = attribute;
    }

    /** The order the line acts on; null detaches the line from any order. */
    public void setOrder(Order order) {
        this.order = order;
    }

    public Order getOrder() {
        return order;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** Flips the line and sets the attribute on the order to match. */
    public void toggle() {
        // Flips the shown state even with no order, so the check box still reacts while detached.
        checked = !checked;
        if (order == null) {
            return;
        }
        Attributes attributes = order.getAttributes();
        // An order without attributes gets a new set before the flag is written, so the first
        // toggle never fails on null.
        if (attributes == null) {
            attributes = new Attributes();
            order.setAttributes(attributes);
        }
        attribute.set(attributes, checked);
    }

    @Override
    public String toString() {
        // The combo shows the attribute's label as the line's text.
        return attribute.getLabel();
    }
}
