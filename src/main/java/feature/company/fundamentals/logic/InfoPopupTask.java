package feature.company.fundamentals.logic;

/**
 * Shows the tab's info popup.
 */
class InfoPopupTask implements Runnable {
	final FundamentalsTab tab;

	InfoPopupTask(FundamentalsTab tab) {
		this.tab = tab;
	}

	public void run() {
		// Wrapping the call in a Runnable lets it be queued to run later.
		FundamentalsTab.accessShowInfoPopup(tab);
	}
}
