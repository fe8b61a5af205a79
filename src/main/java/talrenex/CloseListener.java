package talrenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The sort dialog's Close button. */
class CloseListener implements ActionListener {
	final SortDialog dialog;

	CloseListener(SortDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		// Close goes through onCancel, not saveSettings as Apply does.
		dialog.onCancel();
	}
}
