package feature.integratedticket.orderentry;

import java.awt.Color;

import norrivio.components.AttributeField;

/**
 * Binding of an attribute field: its text is the value, and it paints its own background.
 */
class LayoutContext extends BuildFlags2 {
    /**
     * Kept as an AttributeField because the parent keeps its field as a plain JTextField.
     */
    private final AttributeField field;

    /** The access argument is not used. */
    LayoutContext(AttributeField field, Object access) {
        super(field, access);
        this.field = field;
    }

    void setBackgroundColor(Color color) {
        // Only the background is set here; the text stays with the parent binding.
        field.setBackground(color);
    }
}
