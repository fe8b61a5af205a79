package feature.company.fundamentals.logic;

/**
 * Runs once the tab is open: it may show the info popup for the contract it opened with.
 */
class OpenedTask implements Runnable {
	final FundamentalsTab tab;

	OpenedTask(FundamentalsTab tab) {
		this.tab = tab;
	}

	public void run() {
		// Hands the work to the tab's static accessor and does nothing itself.
		FundamentalsTab.accessOnEcChanged(tab);
	}
}
