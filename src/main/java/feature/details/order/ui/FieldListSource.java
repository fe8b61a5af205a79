package feature.details.order.ui;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JTextField;

import veldaren.table.ListSource;

/**
 * The popup list of a text field: placed under the field; a picked value is typed into it and
 * committed.
 */
class FieldListSource implements ListSource {
    final TextInputField owner;
    final JTextField field;

    FieldListSource(TextInputField owner, JTextField field) {
        this.owner = owner;
        this.field = field;
    }

    public Rectangle getBounds() {
        if (!field.isShowing()) {
            // No bounds while the field is not on screen, because getLocationOnScreen throws then.
            return null;
        }
        Point origin = field.getLocationOnScreen();
        return new Rectangle(origin.x, origin.y, field.getWidth(), field.getHeight());
    }

    public void onSelect(Object value) {
        // A null pick empties the field, and the text is committed as if Enter had been pressed.
        field.setText(value == null ? "" : String.valueOf(value));
        TextInputField.triggerEditing(owner, null);
    }

    public void requestFocus() {
        field.requestFocusInWindow();
    }
}
