package veldaren.plaf;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;

/**
 * Enter in a combo box: with the popup open the highlighted row is selected, or, with no row
 * highlighted, the trimmed typed text of an editable box; the popup is then closed. With the popup
 * closed a visible editor selects the current index again.
 */
class ComboBoxCommitAction extends AbstractAction {

    ComboBoxCommitAction() {
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        JComboBox comp = (JComboBox) evt.getSource();
        if (!comp.isEnabled()) {
            return;
        }
        if (comp.isPopupVisible()) {
            // Only a JtsComboBoxUI reports a highlighted popup row; any other UI counts as no row
            // highlighted.
            int idx = comp.getUI() instanceof JtsComboBoxUI ? ((JtsComboBoxUI) comp.getUI()).getPopupSelectedIndex() : -1;
            if (idx != -1) {
                comp.setSelectedIndex(idx);
            } else if (comp.isEditable()) {
                Object item = comp.getEditor().getItem();
                String text = item == null ? "" : item.toString().trim();
                // Empty or whitespace-only text leaves the selection as it is, but the popup still
                // closes.
                if (text.length() > 0) {
                    comp.setSelectedItem(text);
                }
            }
            comp.hidePopup();
            return;
        }
        ComboBoxEditor editor = comp.getEditor();
        // With no editor, or an editor that is not shown, Enter has nothing to commit.
        if (editor == null || !editor.getEditorComponent().isVisible()) {
            return;
        }
        int idx = comp.getSelectedIndex();
        // With nothing selected (-1) there is nothing to select again.
        if (idx != -1) {
            comp.setSelectedIndex(idx);
        }
    }
}
