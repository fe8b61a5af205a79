package feature.blotter;

import jclient.ClientApp;
import jclient.OrderRow;

class EditPermissionChecker implements  RowPredicate {
	/**
	 * Returns true if the row's order is locked by the order manager or
	 * tracked by the blotter panel.
	 */
	public boolean test(OrderRow pj) {
		// A null row or a row with no order is reported as false.
		if(pj == null) {
			return false;
		}

		boolean isDisabled = false;
		if (pj.getOrder() != null) {
			boolean isSelectedCell = false;

			// A lock takes precedence; the tracked check runs only for orders that are not locked.
			isDisabled = ClientApp.getInstance().getOrderManager().isLocked(pj.getOrder());
			if (!isDisabled) {
				isSelectedCell = BlotterPanel.isTracked(pj.getOrder());
				if (!isSelectedCell)
					isDisabled = false;
				else
					isDisabled = true;
			} else
				isDisabled = true;
		}
		return isDisabled;
	}
}
