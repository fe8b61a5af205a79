/*
 * Hint column that marks completed orders. It loads a completed icon, can be aimed at a
 * ResolveTarget, and builds its tooltip through PlainStatusColumn's status HTML.
 * isCancelledBySystem compares the order's completed event type with CANCELLED_BY_SYSTEM.
 */
package jcolumn.hints;

import norrivio.attribs.history.CompletedEventType;

import java.awt.event.MouseEvent;

import jclient.ColumnRow;
import jclient.Order;

import jcolumn.composite.PlainStatusColumn;
import jcolumn.composite.ColumnColorDonors;
import jcolumn.model.ResolveTarget;

import jtable.basic.ColumnedTableModel;

import trader.common.ImageCatalog;

/**
 * Completed reason column, shows whether the completion event was the result of the order
 * being cancelled by system
 *
 */
public class CompletedReasonColumn extends HintColumn {

	public CompletedReasonColumn() {
		super(ImageCatalog.COMPLETED_ICON.load(), ColumnColorDonors.DEFAULT);
	}

	public CompletedReasonColumn(ResolveTarget target) {
		// Chaining to the no-argument constructor loads the icon before the target is set.
		this();
		setTarget(target);
	}
	
	public static boolean isCancelledBySystem(Order c) {
		// With hintFlag zero, a null order or an order that is not completed is never reported as
		// cancelled by the system.
		if (HintColumn.hintFlag == 0) {
			if (c == null)
				return false;
			if (!c.isCompleted())
				return false;
		}
		return c.getDetails().getCompletedEventType() == CompletedEventType.CANCELLED_BY_SYSTEM;
	}
	
	@Override
	public String getTooltip(ColumnedTableModel table, Object val, MouseEvent event) {
		Order c = getOrderOf((ColumnRow) val);
		// The status HTML is built for the row's order with the column's current target. The false
		// argument is fixed for every row.
		return PlainStatusColumn.buildStatusHtml(((ColumnRow)val), c, false, getTarget());
	}

}
