package norrivio.components;

import javax.swing.JTextField;

import norrivio.Attribute;

/**
 * A text field that shows and takes the value of one attribute of an order.
 */
public class AttributeField extends JTextField {
    private final Attribute attribute;

    public AttributeField(Attribute attribute, int columns) {
        super(columns);
        this.attribute = attribute;
    }

    public Attribute getAttribute() {
        return attribute;
    }

    /**
     * The number typed in the field, once the attribute accepts it for the order; empty or
     * unaccepted text gives Double.MAX_VALUE (no value).
     */
    public Object parseValue(jclient.Contract2 contract, jclient.Order order) {
        String text = getText();
        if (text == null || text.trim().length() == 0) {
            // Double.MAX_VALUE marks "no value", so callers can tell it apart from a typed zero.
            return Double.valueOf(Double.MAX_VALUE);
        }
        try {
            // Checked before parsing, so parseNumber only sees text the attribute accepted. No
            // order type is given to the check, and the contract is not used.
            attribute.validate(text, order, (syvivio.OrderType) null);
        } catch (trader.common.TraderException e) {
            return Double.valueOf(Double.MAX_VALUE);
        }
        return Double.valueOf(jutils.StringUtils.parseNumber(text));
    }
}
