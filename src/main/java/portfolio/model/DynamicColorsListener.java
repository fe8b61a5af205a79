/*
 * Passes a transfer result on to a TransferCallback: an error reports failure, and otherwise
 * completion is reported.
 */
package portfolio.model;

import jalrotor.models.TransferResultListener;

import jfix.TransferResult;

class DynamicColorsListener implements TransferResultListener {

	private final TransferCallback listener;
	final InvestmentModel owner;

	public DynamicColorsListener(final InvestmentModel owner, final TransferCallback listener) {
		this.owner = owner;
		this.listener = listener;
	}

	public void onResult(final TransferResult result) {
		// Handling is deferred through the session's invokeLater rather than run in the caller.
		InvestmentModel.sessionOf().invokeLater(new Runnable() {
			public void run() {
				handleResult(result);
			}
		});
	}

	private void handleResult(final TransferResult result) {
		if (result.getError() != null) {
			listener.onTransferFailed();
			// Outside debug mode a failure stops here, so completion is not reported after a
			// failure.
			if (!ModelWizard.DEBUG) return;
		}
		listener.onTransferCompleted();
	}
}
