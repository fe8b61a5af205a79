/*
 * Text-field handler whose value is the field's text, so getValue yields a String, possibly empty.
 */
package trader.alert.table.condition;

import javax.swing.JComponent;
import javax.swing.JTextField;

class TextFieldCellEditor extends ConditionCellEditor {
    final JTextField textField;

    TextFieldCellEditor(JComponent component, ConditionCellEditorBase e, JTextField editor) {
        super(component, e);
        this.textField = editor;
    }

    @Override
    public void setValue(Object v) {
        // With flag 0, a null value gives an empty field.
        textField.setText(ConditionCellEditorBase.flag == 0 ? (v == null ? "" : v.toString()) : v.toString());
    }

    @Override
    public Object getValue() {
        return textField.getText();
    }
}
