package talrenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The sort dialog's Apply button: saves the chosen keys and resorts the executions. */
class ApplyListener implements ActionListener {
	final SortDialog dialog;

	ApplyListener(SortDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		// Apply saves with the flag set; Close cancels through onCancel instead.
		dialog.saveSettings(true);
	}
}
