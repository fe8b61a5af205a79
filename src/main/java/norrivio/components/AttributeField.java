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
}
