package feature.company.fundamentals.logic;

/**
 * Runs a second after the last tick: requests the current selection again, so the page shows
 * the data the tick announced.
 */
class ShortTimerTask implements Runnable {
	final CompanyFundamentalsManager manager;

	ShortTimerTask(CompanyFundamentalsManager manager) {
		this.manager = manager;
	}

	public void run() {
		// The loader is looked up on each run, so the run uses whichever loader the manager has at
		// that moment.
		CompanyFundamentalsManager.loaderOf(manager).reload();
	}
}
