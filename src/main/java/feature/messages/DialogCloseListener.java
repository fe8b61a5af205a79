/*
 * After a MessageDialog's window closes, sets its handler's active flag to the inverse of the
 * hide-future check box.
 */
package feature.messages;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

class DialogCloseListener extends WindowAdapter {
	final JOptionPane pane;
	final MessageDialog owner;

	DialogCloseListener(MessageDialog dialog, JOptionPane pane) {
		this.owner = dialog;
		this.pane = pane;
	}

	@Override
	public void windowClosed(WindowEvent ev) {
		boolean bypass = Message.bypass;
		// A dialog without a handler has nothing to update.
		Message msg = MessageDialog.getHandler(this.owner);
		if (!bypass) {
			if (msg == null) {
				return;
			}

			msg = MessageDialog.getHandler(this.owner);
		}

		// The cast needs the pane's UI to be a MessageUI or a subclass, or it throws
		// ClassCastException.
		MessageUI messageUI = (MessageUI) this.pane.getUI();
		boolean checked = messageUI.getHideFutureCheckBox().isSelected();
		if (!bypass) {
			checked = !checked;
		}

		msg.setActive(checked);
	}
}
