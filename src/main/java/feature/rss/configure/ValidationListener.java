package feature.rss.configure;

import javax.swing.SwingUtilities;

import trader.common.TraderException;

/**
 * Hands the end of a validation back to the dialog, on the event thread.
 */
class ValidationListener implements ValidationCallback {

	final PatternEditDialog dialog;

	ValidationListener(PatternEditDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onValidated() {
		// The validation may end off the event thread; the dialog is Swing, so its update is
		// posted.
		SwingUtilities.invokeLater(() -> PatternEditDialog.invokeValidationSucceeded(dialog));
	}

	@Override
	public void onFailed(final TraderException ex) {
		SwingUtilities.invokeLater(() -> PatternEditDialog.invokeShowError(dialog, ex));
	}
}
