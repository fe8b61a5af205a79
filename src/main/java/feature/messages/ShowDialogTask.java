package feature.messages;

/**
 * Shows the launcher's message dialog on the event thread; does nothing while no dialog is set.
 */
class ShowDialogTask implements Runnable {
	final DialogLauncher launcher;

	ShowDialogTask(DialogLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		MessageDialog dialog = DialogLauncher.getDialog(this.launcher);
		// The dialog is read when the task runs, so one cleared in the meantime is skipped.
		if (dialog != null) {
			dialog.show(false);
		}
	}
}
