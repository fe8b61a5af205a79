package feature.company.fundamentals.logic;

/**
 * Refreshes the tab's content once it is shown.
 */
class RefreshTask implements Runnable {
	final FundamentalsTab tab;

	RefreshTask(FundamentalsTab tab) {
		this.tab = tab;
	}

	public void run() {
		// Calls onShow directly; whoever runs the task picks the thread and the time.
		tab.onShow();
	}
}
