package feature.company.fundamentals.logic;

import trader.alert.data.Alert;
import trader.alert.data.AlertListener;

/**
 * An alert on the shown contract changes what the page shows about it; the views are told.
 */
class AlertHandler implements AlertListener {
	final CompanyFundamentalsManager manager;

	AlertHandler(CompanyFundamentalsManager manager) {
		this.manager = manager;
	}

	public void onAlert(Alert alert) {
		// New and changed alerts are not told apart; both notify the views with code 50.
		manager.notifyListeners(50);
	}

	public void onAlertChanged(int type, Alert alert) {
		manager.notifyListeners(50);
	}
}
