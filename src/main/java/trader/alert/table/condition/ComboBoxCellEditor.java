/*
 * Adapts a JComboBox to the ConditionCellEditor handler, so the table editor reads and writes the
 * combo box selection and can commit typed text before editing stops.
 */
package trader.alert.table.condition;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.JComponent;

class ComboBoxCellEditor extends ConditionCellEditor {
    final JComboBox comboBox;
    final ConditionCellEditorBase editor2;

    /**
     * The e argument receives the stop requests and base is the event source used in
     * finishEditing. createForComboBox passes the same editor for both.
     */
    ComboBoxCellEditor(JComponent component, ConditionCellEditorBase e, JComboBox editor, ConditionCellEditorBase base) {
        super(component, e);
        comboBox = editor;
        editor2 = base;
    }

    @Override
    public void setValue(Object value) {
        comboBox.setSelectedItem(value);
    }

    @Override
    public Object getValue() {
        return comboBox.getSelectedItem();
    }

    @Override
    public boolean finishEditing() {
        // With flag 0 and an editable combo box, an ActionEvent is first fed to the box so typed
        // text becomes the selected item, and then listeners are told editing stopped. With flag
        // nonzero, the result is just whether the box is editable.
        boolean stay = comboBox.isEditable();
        if (ConditionCellEditorBase.flag == 0) {
            if (stay) {
                comboBox.actionPerformed(new ActionEvent(editor2, 0, ""));
            }
            stay = super.finishEditing();
        }
        return stay;
    }
}
