/*
 * Shows a MessageDialog later on the Swing event thread through one reusable task. It also gives
 * package code static access to its dialog and formatter.
 */
package feature.messages;

import javax.swing.SwingUtilities;

import jutils.TextFormatter;

public class DialogLauncher {
	private MessageDialog dialog;
	private final TextFormatter provider;
	private final Runnable showTask;

	public DialogLauncher(TextFormatter provider) {
		this.showTask = new ShowDialogTask(this);
		this.provider = provider;
	}

	public void setDialog(MessageDialog dialog) {
		this.dialog = dialog;
	}

	public void show() {
		if (!Message.bypass) {
			// setDialog must come before show, or the call does nothing.
			if (this.dialog == null) {
				return;
			}
		}

		// Only queues the task; showing happens when it runs.
		SwingUtilities.invokeLater(this.showTask);
	}

	static MessageDialog getDialog(DialogLauncher dl) {
		return dl.dialog;
	}

	static TextFormatter getProvider(DialogLauncher dl) {
		return dl.provider;
	}
}
