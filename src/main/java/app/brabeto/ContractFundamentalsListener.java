package app.brabeto;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Waits for the report of a risk data request made for a portfolio while a wait dialog is shown;
 * the report is handled on the event thread, where the dialog is closed and problems are shown.
 */
class ContractFundamentalsListener {
	final JDialog dialog;
	final String portfolioKey;
	final PortfolioLoader loader;

	ContractFundamentalsListener(JDialog dialog, String portfolioKey, PortfolioLoader loader) {
		this.dialog = dialog;
		this.portfolioKey = portfolioKey;
		this.loader = loader;
	}

	/** Takes the report of the request; the account, when given, is opened again afterwards. */
	void reportReceived(String accountName, DumpReport report) {
		// This may be called on any thread, so the dialog work is posted to the event thread,
		// where Swing components must be used.
		SwingUtilities.invokeLater(new ErrorDialogTask(this, accountName, report));
	}
}
