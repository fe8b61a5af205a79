package feature.company.fundamentals.logic;

import javax.swing.JOptionPane;

import trader.common.tag.ActionTag;

/**
 * Tells the user that fundamentals are shown for stocks only.
 */
class StocksOnlyTask implements Runnable {
	private static final ActionTag STOCKS_ONLY = new ActionTag("FUNDAMENTALS_STOCKS_ONLY");

	final FundamentalsTab tab;

	StocksOnlyTask(FundamentalsTab tab) {
		this.tab = tab;
	}

	public void run() {
		// Blocks until the user closes the dialog, which is placed over the tab's panel.
		JOptionPane.showMessageDialog(tab.getPanel(), STOCKS_ONLY.getText());
	}
}
