package feature.company.fundamentals.ui;

/**
 * Follows the page's action link: it opens the contract's info dialog.
 */
class RunnableAction implements Runnable {
	final FundamentalsPanel4 panel;

	RunnableAction(FundamentalsPanel4 panel) {
		this.panel = panel;
	}

	public void run() {
		// The contract is read when the link is followed, not when this was built.
		panel.showContractDialog(FundamentalsPanel4.managerOf(panel).getContract());
	}
}
