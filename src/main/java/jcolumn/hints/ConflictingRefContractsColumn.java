/*
 * Hint column that shows a conflict message for non-exempt orders. With hintFlag zero, exempt
 * orders get no tooltip, and the context's conflict checker decides for the others. A conflicting
 * order gets its message formatted with CONFLICT_FORMAT.
 */
package jcolumn.hints;

import java.awt.event.MouseEvent;

import jclient.ColumnRow;
import jclient.Order;

import jcolumn.composite.ColumnColorDonors;

import jtable.basic.ColumnedTableModel;

import trader.common.ImageCatalog;
import trader.common.tag.ActionTags;

public class ConflictingRefContractsColumn extends HintColumn {

	public ConflictingRefContractsColumn() {
		super(ImageCatalog.CONFLICT_ICON.load(), ColumnColorDonors.DEFAULT);
	}

	@Override
	public String getTooltip(ColumnedTableModel table, Object val, MouseEvent event) {
		Order order = ((ColumnRow) val).getOrder();
		boolean isExempt = Order.isExempt(order);
		// With a nonzero flag, the exemption result itself decides whether the conflict message is
		// built.
		if (hintFlag == 0) {
			if (isExempt)
				return null;
			isExempt = getContext().getConflictChecker().isConflicting(order);
		}
		if (isExempt)
			return ActionTags.CONFLICT_FORMAT.format(getContext().getConflictChecker().getConflictMessage(order));
		return null;
	}
}
