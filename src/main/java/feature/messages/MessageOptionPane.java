package feature.messages;

import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
 * The option pane of a message dialog: drawn by the dialog's message UI, whose "hide future
 * messages" box is read when the dialog closes.
 */
class MessageOptionPane extends JOptionPane {
	private final MessageDialog dialog;

	MessageOptionPane(MessageDialog dialog, Object message, int messageType, int optionType, Icon icon,
			Object[] options, Object initialValue) {
		super(message, messageType, optionType, icon, options, initialValue);
		this.dialog = dialog;
		// Set after the dialog is stored: the super constructor calls updateUI while dialog is
		// still null, and that call falls back to the look and feel.
		setUI(dialog.createMessageUI());
	}

	@Override
	public void updateUI() {
		// The look and feel may change; the message UI stays.
		if (dialog != null) {
			setUI(dialog.createMessageUI());
		} else {
			super.updateUI();
		}
	}
}
