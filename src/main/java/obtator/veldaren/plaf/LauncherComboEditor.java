package obtator.veldaren.plaf;

import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 * The text editor of an editable combo box of the launcher look, without a border of its own.
 */
class LauncherComboEditor extends BasicComboBoxEditor.UIResource {
    LauncherComboEditor() {
        // No border on the text field, so only the combo box's own border frames it.
        editor.setBorder(null);
    }
}
