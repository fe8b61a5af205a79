/*
 * Hint column with a fixed deactivated icon and a shared instance. The tooltip explains why an
 * order is deactivated. The reason is "after session" when the order reports that, and "by user"
 * for every other non-null order; the tooltip does not check whether the order is deactivated at
 * all.
 */
package jcolumn.hints;

import java.awt.event.MouseEvent;

import jclient.ColumnRow;
import jclient.Order;

import jcolumn.composite.ColumnColorDonors;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;

import trader.common.ImageCatalog;

public class PendingDeactivatedHint extends HintColumn  {
	
	public static PendingDeactivatedHint instance = new PendingDeactivatedHint();

	public PendingDeactivatedHint() {
		super(ImageCatalog.DEACTIVATED_ICON.load(), ColumnColorDonors.DEFAULT);
	}
	
	@Override
	public String getTooltip(ColumnedTableModel table, Object val, MouseEvent event) {
		return getDeactivationReason(((ColumnRow)val).getOrder());
	}

	public static String getDeactivationReason(Order c) {
		// Only with hintFlag zero does a null order return null. With a nonzero flag the order is
		// dereferenced.
		if (HintColumn.hintFlag == 0 && c == null)
			return null;
		String val = null;
		if (c.isDeactivatedAfterSession())
			val = Language.getString("Deactivated_after_session");
		else
			val = Language.getString("Deactivated_by_user");
		return val;
	}

	@Override
	public String toString() {
		return "PendingDeactivatedHint " + super.toString();
	}
}
