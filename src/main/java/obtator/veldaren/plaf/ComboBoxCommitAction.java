/*
 * Commits a combo box whose UI is a LauncherComboBoxUI. With the popup open, it applies the
 * highlighted list row, or the typed text when no row is highlighted, and then hides the popup.
 * With the popup closed, it re-applies the current index if the editor is showing. The popup,
 * combo box and editor come from LauncherComboBoxUI's static accessors.
 */
package obtator.veldaren.plaf;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 *	Commits the popup selection or the typed text of a combo box.
 */
class ComboBoxCommitAction extends AbstractAction {

ComboBoxCommitAction() {
}

public void actionPerformed( final ActionEvent evt) {
	// The event source must be a JComboBox. When mode is 0, a disabled box is ignored.
	final JComboBox comp = ( JComboBox) evt.getSource();
	boolean b0 = comp.isEnabled();
	JComboBox box;
L1:
	{
		if (LauncherPaintUtils.mode == 0) {
			if (!b0)
				return;
			box = comp;
			if (LauncherPaintUtils.mode != 0)
				break L1;
			b0 = box.isPopupVisible();
		}
		if (b0) {
			final LauncherComboBoxUI ui = ( LauncherComboBoxUI) comp.getUI();
			final int idx0 = LauncherComboBoxUI.getPopupOf(ui).getList().getSelectedIndex();
			int i0 = idx0;
			JComboBox box1;
L2:
			{
L3:
				{
					if (LauncherPaintUtils.mode == 0) {
						// A highlighted popup row wins. Only when no row is highlighted (-1) does
						// an editable box use its typed text, and text that is blank after
						// trimming changes nothing.
						if (i0 != -1) {
							comp.setSelectedIndex( idx0);
							break L3;
						}
						box1 = LauncherComboBoxUI.getComboBoxOf(ui);
						if (LauncherPaintUtils.mode != 0)
							break L2;
						i0 = box1.isEditable() ? 1 : 0;
					}
					if (i0 != 0) {
						// Assumes the editor component is a JTextField.
						final String str = ( ( JTextField) LauncherComboBoxUI.getEditorOf(ui)).getText().trim();
						if (str.length() > 0)
							comp.setSelectedItem( str);
						if (LauncherPaintUtils.mode != 0)
							comp.setSelectedIndex( idx0);
					}
				}
				box1 = comp;
			}
			box1.hidePopup();
			if (LauncherPaintUtils.mode == 0)
				return;
		}
		box = comp;
	}
	ComboBoxEditor compEditor0 = box.getEditor();
	if (LauncherPaintUtils.mode == 0) {
		if (compEditor0 == null)
			return;
		compEditor0 = comp.getEditor();
	}
	int idx1 = compEditor0.getEditorComponent().isVisible() ? 1 : 0;
	if (LauncherPaintUtils.mode == 0) {
		if (idx1 == 0)
			return;
		// Re-applies the current index, so index 2 stays 2; a box with no selection (-1) is left
		// alone.
		idx1 = comp.getSelectedIndex();
	}
	if (idx1 != -1)
		comp.setSelectedIndex( idx1);
}
}
