package talrenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** A sort key box changed: the boxes after a "None" are cleared and disabled. */
class FirstKeyListener implements ActionListener {
	final SortDialog dialog;

	FirstKeyListener(SortDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		// The dialog's onSelChanged does all the work.
		dialog.onSelChanged();
	}
}
