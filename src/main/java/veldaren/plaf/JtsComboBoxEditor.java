package veldaren.plaf;

import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 * The text editor of an editable combo box, without a border of its own.
 */
class JtsComboBoxEditor extends BasicComboBoxEditor.UIResource {
    JtsComboBoxEditor() {
        // Removes the text field's own border, so no second frame is drawn inside the combo box.
        editor.setBorder(null);
    }
}
