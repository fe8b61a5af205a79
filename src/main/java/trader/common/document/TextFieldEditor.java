package trader.common.document;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;
import javax.swing.JTextField;

/**
 * Edits the item of a combo box in the given text field: the item is the field's text.
 */
public class TextFieldEditor implements ComboBoxEditor {
    private final JTextField field;

    public TextFieldEditor(JTextField field) {
        this.field = field;
    }

    @Override
    public Component getEditorComponent() {
        return field;
    }

    @Override
    public void setItem(Object item) {
        // A null item shows as an empty field, not as the text null.
        field.setText(item == null ? "" : item.toString());
    }

    @Override
    public Object getItem() {
        // This returns the field's String, not the object given to setItem, so the item's own type
        // is lost.
        return field.getText();
    }

    @Override
    public void selectAll() {
        field.selectAll();
        // Focus is requested after selecting, so the selected text is what the next keystroke
        // replaces.
        field.requestFocusInWindow();
    }

    @Override
    public void addActionListener(ActionListener l) {
        field.addActionListener(l);
    }

    @Override
    public void removeActionListener(ActionListener l) {
        field.removeActionListener(l);
    }
}
