package feature.fx.cell;

import java.awt.Component;

import javax.swing.JOptionPane;

/** The user's answer to a yes/no/cancel question about the cells' orders. */
enum AlgoSummaryKind {
	CONFIRMED,
	DECLINED,
	CANCELLED;

	/**
	 * Asks the question in a modal dialog.
	 *
	 * @param parent the component the dialog is shown over
	 * @param message the question
	 * @return the answer; closing the dialog counts as cancel
	 */
	static AlgoSummaryKind ask(Component parent, String message) {
		// Any answer other than yes or no, CANCEL_OPTION and CLOSED_OPTION included, becomes
		// CANCELLED.
		int answer = JOptionPane.showConfirmDialog(parent, message);
		if (answer == JOptionPane.YES_OPTION) {
			return CONFIRMED;
		}
		return answer == JOptionPane.NO_OPTION ? DECLINED : CANCELLED;
	}

	boolean confirmed() {
		return this == CONFIRMED;
	}

	boolean declined() {
		return this == DECLINED;
	}
}
