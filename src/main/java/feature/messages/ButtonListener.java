/*
 * Keeps a ConfirmDialog's buttons in step with its hide-future check box: each toggle of the box
 * enables or disables them again.
 */
package feature.messages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class ButtonListener implements ActionListener {
	final JButton yesButton;
	final JButton noButton;
	final JButton cancelButton;
	final ConfirmDialog dialog;

	ButtonListener(ConfirmDialog dialog, JButton yesButton, JButton noButton, JButton cancelButton) {
		this.dialog = dialog;
		this.yesButton = yesButton;
		this.noButton = noButton;
		this.cancelButton = cancelButton;
	}

	public void actionPerformed(ActionEvent ev) {
		boolean bypass = Message.bypass;
		// a checked box disables the button whose answer is already stored
		if (!bypass) {
			// Only handlers enabled by default take part. Initial result 0 targets the first
			// button and 1 the second; any other value leaves both unchanged.
			if (this.dialog.getHandler().isEnabledByDefault()) {
				if (this.dialog.getHandler().getInitialResult() == 0) {
					this.yesButton.setEnabled(!this.dialog.getHideFutureCheckBox().isSelected());
				} else if (this.dialog.getHandler().getInitialResult() == 1) {
					this.noButton.setEnabled(!this.dialog.getHideFutureCheckBox().isSelected());
				}
			}
		}

		JButton cancel = this.cancelButton;
		if (!bypass) {
			// Dialogs without an extra button pass null here, so nothing more is updated.
			if (cancel == null) {
				return;
			}

			cancel = this.cancelButton;
		}

		boolean selected = this.dialog.getHideFutureCheckBox().isSelected();
		if (!bypass) {
			// When Message.bypass is false, the cancel button is enabled only while the box is
			// clear.
			selected = !selected;
		}

		cancel.setEnabled(selected);
	}
}
