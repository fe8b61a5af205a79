package feature.company.fundamentals.logic;

import feature.company.fundamentals.types.DataStatus;

/**
 * Runs five seconds after the last feed change: tells the views that the news changed.
 */
class LongTimerTask implements Runnable {
	final CompanyFundamentalsManager manager;

	LongTimerTask(CompanyFundamentalsManager manager) {
		this.manager = manager;
	}

	public void run() {
		// Only the news mask is sent; whoever schedules this task sets the five-second delay.
		manager.notifyListeners(DataStatus.NEWS.updateMask());
	}
}
