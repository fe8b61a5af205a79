package feature.company.fundamentals.logic;

import feature.company.fundamentals.types.DataStatus;
import feature.company.ratios.RatiosDataListener;
import feature.company.ratios.RatiosSet;

/**
 * Tells the manager's views that the shown ratios changed.
 */
class RatiosDataHandler implements RatiosDataListener {
	final CompanyFundamentalsManager manager;

	RatiosDataHandler(CompanyFundamentalsManager manager) {
		this.manager = manager;
	}

	public void onRatiosChanged(RatiosSet ratios) {
		// This is an identity check: a change to any other RatiosSet, even an equal one, sends
		// nothing.
		if (CompanyFundamentalsManager.ratiosOf(manager) == ratios) {
			manager.notifyListeners(DataStatus.RATIOS.updateMask());
		}
	}
}
