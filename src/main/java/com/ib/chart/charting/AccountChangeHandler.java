package com.ib.chart.charting;

import jalrotor.AccountChangeListener;

/**
 * Hands a change of the session's account to the PnL controller, which computes its series
 * again for the new account.
 */
class AccountChangeHandler implements AccountChangeListener {
	final PnLController controller;

	AccountChangeHandler(PnLController controller) {
		this.controller = controller;
	}

	public void onAccountChanged(String accountId) {
		// The account id is passed on as given, null included.
		PnLController.changeAccount(controller, accountId);
	}
}
