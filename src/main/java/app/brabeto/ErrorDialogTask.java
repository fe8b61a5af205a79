/*
 * Runs on the event thread after a fundamentals request and acts only if the listener's dialog is
 * still showing. It closes that dialog and, when an account name is given, opens that account in
 * the loader's existing portfolio frame. When the report's isOk check passes, it then shows a
 * warning whose text is built from the dump report's status, parameters and fields.
 */
package app.brabeto;

import javax.swing.JOptionPane;

import trader.common.tag.ActionTags;

class ErrorDialogTask implements Runnable {
	final DumpReport response;
	final String accountName;
	final ContractFundamentalsListener listener;
	ErrorDialogTask(final ContractFundamentalsListener listener, final String accountName,
			final DumpReport response) {
		this.listener = listener;
		this.accountName = accountName;
		this.response = response;
	}

	public void run() {

		// If the dialog was already closed, nothing happens: no account is opened and no message
		// is shown.
		if (!listener.dialog.isVisible()) {
			return;
		}
		listener.dialog.dispose();
		// The account is opened only when the loader already has a frame for the handle of the
		// portfolio built from the listener's key.
		if (accountName != null) {
			final PortfolioDefinition definition = PortfolioManager.getInstance()
					.createPortfolio(listener.portfolioKey);

			final RiskHandle handle = PortfolioRegistry.getInstance().getHandle(definition);
			if (listener.loader.getFrame(handle) != null) {
				PortfolioLoader.openAccount(listener.loader, handle, accountName);
			}
		}
		if (response.isOk()) {
			JOptionPane.showMessageDialog(
					listener.loader, buildErrorMessage(response), ActionTags.DIALOG_TITLE.getText(), JOptionPane.WARNING_MESSAGE);
		}
	}

	private String buildErrorMessage(final DumpReport dumpReport) {
		// Status 401 gets a fixed unauthorized text, and a report with no values gets only its
		// status code, for example 500, formatted into the status message.
		if (dumpReport.getStatus() == 401) {
			return ActionTags.UNAUTHORIZED_MESSAGE.getText();
		}
		if (!dumpReport.hasValues()) {
			return ActionTags.STATUS_MESSAGE.format(Integer
					.toString(dumpReport.getStatus()));
		}

		// Each key whose parameter is non-null becomes key=value on its own indented line; each
		// present field is then appended through wrapLines and ended with a period.
		final StringBuilder buf = new StringBuilder(ActionTags.PARAMETERS_HEADER.getText()).append(":\n  ");
		String str;
		final String[] keys = dumpReport.getKeys();
		for (int i = 0; i < keys.length; i++) {
			final String key = keys[i];
			final String param = dumpReport.getParam(key);
			if (param != null) {
				buf.append(key).append("=").append(param).append("\n  ");
			}
		}
		buf.append("\n");

		if (dumpReport.getMarkets() != null) {
			buf.append(ActionTags.MARKETS_MESSAGE.format(wrapLines(dumpReport.getMarkets())))
			.append(".\n");
		}
		if (dumpReport.getDumpTime() != null) {
			buf.append(ActionTags.DUMP_TIME_MESSAGE.format(wrapLines(dumpReport.getDumpTime())))
			.append(".\n");
		}

		if (dumpReport.getError() != null) {
			buf.append(ActionTags.ERROR_MESSAGE.format(wrapLines(dumpReport.getError())))
			.append(".\n");
		}
		if (dumpReport.getDumpTimeStr() != null) {
			buf.append(ActionTags.DUMP_TIME_STR_LABEL.getText()).append(
					wrapLines(dumpReport.getDumpTimeStr())).append(".\n");
		}

		if (dumpReport.getProducts() != null) {
			buf.append(ActionTags.PRODUCTS_MESSAGE.format(wrapLines(dumpReport.getProducts())))
			.append(".\n");
		}

		if (dumpReport.getDumpDate() != null) {
			buf.append(ActionTags.DUMP_DATE_MESSAGE.format(wrapLines(dumpReport.getDumpDate())))
			.append(".\n");
		}
		str = buf.toString();
		return str;
	}

	// Starts a new indented line after every tenth ", " separator.
	private String wrapLines(final String str) {
		// Output always starts with a newline and indent, so a list starts on its own line. For 25
		// comma-separated items there are 24 separators, and breaks follow the 10th and 20th.
		// Spaces not preceded by a comma are copied without counting.
		final char[] cc = str.toCharArray();
		final StringBuilder buf = new StringBuilder("\n  ");
		int count = 0;
		for (int i = 0; i < cc.length; i++) {
			buf.append(cc[i]);
			if (cc[i] != ' ') {
				continue;
			}
			if (i > 0) {
				if (cc[i - 1] == ',') {
					count++;
					if (count % 10 == 0) {
						buf.append("\n  ");
					}
				}
			}
		}
		return buf.toString();
	}
}
