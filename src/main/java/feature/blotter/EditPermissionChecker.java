package feature.blotter;

import jclient.ClientApp;
import jclient.OrderRow;

class EditPermissionChecker implements  RowPredicate {
	/**
	 * Returns true if the row's order is locked by the order manager or
	 * tracked by the blotter panel.
	 */
	public boolean test(OrderRow row) {
		// A null row or a row with no order is reported as false.
		if(row == null) {
			return false;
		}

		boolean isDisabled = false;
		if (row.getOrder() != null) {
			boolean tracked = false;

			// A lock takes precedence; the tracked check runs only for orders that are not locked.
			isDisabled = ClientApp.getInstance().getOrderManager().isLocked(row.getOrder());
			if (!isDisabled) {
				tracked = BlotterPanel.isTracked(row.getOrder());
				if (!tracked)
					isDisabled = false;
				else
					isDisabled = true;
			} else
				isDisabled = true;
		}
		return isDisabled;
	}
}
