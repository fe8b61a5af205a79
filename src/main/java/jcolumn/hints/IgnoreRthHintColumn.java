/*
 * Hint column for orders that ignore regular trading hours. The tooltip picks the alert text when
 * the order has an alert. Otherwise, for an unresolved stop, it picks the stop text, which has a
 * separate variant for orders in state N. A click applies the IGNORE_RTH tick flag through the
 * blotter's order manager. With hintFlag zero, that happens only for state-N orders that have stop
 * details. shouldIgnoreRth combines the stop, status and alert checks.
 */
package jcolumn.hints;

import java.awt.event.MouseEvent;

import jclient.ColumnRow;
import jclient.Order;

import jcolumn.composite.ColumnColorDonors;

import jfix.FixOrderState;
import jfix.StopDetails;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;

import trader.alert.data.Alert;
import trader.common.ImageCatalog;
import trader.order.condition.TickFlags;

/**
 * Hint column for orders that ignore regular trading hours
 */
public class IgnoreRthHintColumn extends HintColumn {
	
	public static IgnoreRthHintColumn instance = new IgnoreRthHintColumn();

	public IgnoreRthHintColumn() {
		super(ImageCatalog.IGNORE_RTH_ICON.load(), ColumnColorDonors.DEFAULT);
	}

	@Override
	public String getTooltip(ColumnedTableModel table, Object val, MouseEvent event) {
		int flag = HintColumn.hintFlag;
		Order c = ((ColumnRow) val).getOrder();
				
		if (flag == 0) {
			if (c == null)
				return null;
			// With flag zero, an alert takes priority over any stop details.
			if (c.getAlert() != null)
				return Language.getString("IgnoreRthHintAlert");
		}
		StopDetails details = c.getStopDetails();
		if (flag == 0) {
			if (details == null)
				return null;
			details = c.getStopDetails();
		}
		// Resolved stop details produce no tooltip. For unresolved ones, state N gets the "can
		// change" variant.
		if (!details.isResolved()) {
			if (c.getState() == FixOrderState.N)
				return Language.getString("IgnoreRthHintStopCanChange");
			else
				return Language.getString("IgnoreRthHintStop");
		}
		return null;
	}

	@Override
	public void handleClick(ColumnedTableModel table, Object val, MouseEvent event) {
		int flag = HintColumn.hintFlag;
		Order c = ((ColumnRow) val).getOrder();
		if (flag == 0) {
			if (c == null)
				return;
			// With flag zero, only orders in state N can take the flag.
			if (c.getState() != FixOrderState.N)
				return;
		}
		if (c.getStopDetails() == null)
			return;
		getContext().getBlotter().getOrderManager().applyFlag(c, TickFlags.IGNORE_RTH);
	}
	
	/**
	 * Determines if order should be ignore rth or not
	 */
	public static boolean shouldIgnoreRth(Order c) {
		// The order must be non-null because its state is read first. With flag zero, an open
		// order that is in state N or has pending status and whose stop is unresolved returns true
		// without looking at the alert.
		int flag = HintColumn.hintFlag;
		if (flag == 0) {
			if (c.getState() == FixOrderState.N || c.getStatus().isPending()) {
				if (!c.isClosed()) {
					if (c.getStopDetails() != null && !c.getStopDetails().isResolved()) {
						return true;
					}
				}
			}
		}
		Alert alert = c.getAlert();
		// With flag zero, an order without an alert returns false. Otherwise the alert's
		// ignore-RTH setting counts, or the order's auto-hide setting when flag is zero.
		if (flag == 0 && alert == null)
			return false;
		boolean ignoreRth = alert.isIgnoreRth();
		if (flag != 0)
			return ignoreRth;
		return ignoreRth || c.shouldAutoHide();
	}

	@Override
	public String toString() {
		return "IgnoreRthHintColumn " + super.toString();
	}

}
