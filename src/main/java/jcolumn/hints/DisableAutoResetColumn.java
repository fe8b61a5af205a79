/*
 * Hint column with a fixed auto-reset icon. It shows a fixed tooltip when shouldDisableAutoReset
 * holds for the row's order. With hintFlag zero, that check depends on the order's deactivation
 * and stop-pending state and on the system flag of the order or of its first parent.
 */
package jcolumn.hints;

import java.awt.event.MouseEvent;

import jclient.ColumnRow;
import jclient.Order;

import jcolumn.composite.ColumnColorDonors;

import jtable.basic.ColumnedTableModel;

import trader.common.ImageCatalog;
import trader.common.tag.ActionTags;

public class DisableAutoResetColumn extends HintColumn {

	public static DisableAutoResetColumn instance = new DisableAutoResetColumn();

	public DisableAutoResetColumn() {
		super(ImageCatalog.AUTO_RESET_ICON.load(), ColumnColorDonors.DEFAULT);
	}

	@Override
	public String getTooltip(ColumnedTableModel table, Object val, MouseEvent event) {
		return shouldDisableAutoReset(((ColumnRow)val).getOrder()) ? ActionTags.DISABLE_RESET_TEXT.getText() : null;
	}
	
	

	/**
	 * Determines whether auto reset is disabled for the order, based on its own
	 * system flag or the system flag of its first parent
	 * 
	 * @param order
	 */
	public static boolean shouldDisableAutoReset(Order order) {
		int flag = HintColumn.hintFlag;
		if (flag == 0 && order == null)
			return false;
		boolean disable = order.isDeactivated();
		// With a nonzero flag, the deactivated state alone is the answer.
		if (flag != 0)
			return disable;
		if (!disable && !order.isStopPending())
			return false;
		// The order's own system flag wins as soon as the order is deactivated or stop-pending.
		if (order.getDetails().isSystemFlag())
			return true;
		// Example: an order that is deactivated but not stop-pending and has no system flag
		// returns false here. The parent is consulted only for stop-pending orders that have a
		// parent.
		if (!order.isStopPending())
			return false;
		if (order.getParentCount() <= 0)
			return false;
		return order.getParent(0).getDetails().isSystemFlag();
	}

	@Override
	public String toString() {
		return "DisableAutoResetColumn " + super.toString();
	}

}
