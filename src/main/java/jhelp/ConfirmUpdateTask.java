/*
 * Asks the user whether help should update in the future and stores the answer as the dialog's
 * default, marking the owner frame as having an update pending first.
 */
package jhelp;

import jclient.AppContext;

import ji18n.Language;

import feature.messages.ConfirmationMessages;

class ConfirmUpdateTask implements Runnable {
	final HelpFrame owner;

	ConfirmUpdateTask(HelpFrame helpFrame) {
		this.owner = helpFrame;
	}

	public void run() {
		boolean bypass = HelpManager.bypass;
		HelpFrame.setUpdatePending(this.owner, true);
		int confirmRet = ConfirmationMessages.CONFIRM_HELP_UPDATE.showDialog(
				AppContext.getMainFrame(),
				Language.getString("Confirm_help_future_update_msg"));
		if (!bypass) {
			// A result other than 0 or 1 returns here and leaves the dialog's settings unchanged.
			if (confirmRet != 1 && confirmRet != 0)
				return;

		    ConfirmationMessages.CONFIRM_HELP_UPDATE.setShowAgain(false);
		}
		ConfirmationMessages.CONFIRM_HELP_UPDATE.setDefaultAnswer(confirmRet);
	}
}
