package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Fills the row's text fields from the selected combo item, or clears them when the combo has no
 * usable selection.
 */
class ComboChangeListener implements ActionListener {
	final ComboRow panel;

	ComboChangeListener(ComboRow row) {
		this.panel = row;
	}

	/**
	 * In mode 0 a selection fills all three fields and returns; otherwise the label and title are
	 * cleared, and the note field is cleared in every mode.
	 */
	public void actionPerformed(ActionEvent event) {

		int mode = AppState.mode;
		ComboRow row = this.panel;
		if (mode == 0) {
			if (BasePanel.hasSelection(ComboRow.getCombo(row))) {
				String str = ComboRow.getCombo(this.panel).getSelectedItem().toString();
				BasePanel.fillField(ComboRow.getLabelField(this.panel), str);
				BasePanel.fillField(ComboRow.getTitleField(this.panel), str);
				BasePanel.fillField(ComboRow.getNoteField(this.panel), str);
				if (mode == 0)
					return;
			}
			ComboRow.getLabelField(this.panel).setText("");
			ComboRow.getTitleField(this.panel).setText("");
			row = this.panel;
		}
		ComboRow.getNoteField(row).setText("");
	}
}
