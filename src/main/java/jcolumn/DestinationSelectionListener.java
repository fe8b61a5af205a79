package jcolumn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.table.TableCellEditor;

/**
 * Ends the edit of a destination cell once the user has entered a destination in the editor: a
 * destination typed in the combo box and confirmed, or entered in the destination field.
 */
class DestinationSelectionListener implements ActionListener {
    final OrderDestColumn column;

    DestinationSelectionListener(OrderDestColumn column) {
        this.column = column;
    }

    public void actionPerformed(ActionEvent e) {
        // A combo box also reports the selection made while the editor is being filled; only the
        // edit the user confirmed ends the edit.
        if (e.getSource() instanceof JComboBox && !"comboBoxEdited".equals(e.getActionCommand())) {
            return;
        }
        // The destination field has its own editor. Any other source, the combo box among them,
        // ends the default editor's edit.
        TableCellEditor editor = e.getSource() == OrderDestColumn.getDestinationComponent(column)
                ? OrderDestColumn.getDestinationEditor(column) : OrderDestColumn.getDefaultEditor(column);
        // With a null editor, the edit keeps running.
        if (editor != null) {
            editor.stopCellEditing();
        }
    }
}
