/*
 * Hint column with a fixed auto-routed icon, a shared instance, and a tooltip that tells tickets
 * and orders apart. With hintFlag zero, the tooltip is null unless the row has an auto-routed
 * order, and the text then depends on whether the order is a ticket.
 */
package jcolumn.hints;

import java.awt.event.MouseEvent;

import jclient.ColumnRow;
import jclient.Order;

import jcolumn.composite.ColumnColorDonors;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;

import trader.common.ImageCatalog;

/**
 * Displays an icon and tooltip if the order is auto-routed
 */
public class AutoRoutedColumn extends HintColumn {
	
	public static AutoRoutedColumn instance = new AutoRoutedColumn();

	private AutoRoutedColumn() {
		super(ImageCatalog.AUTO_ROUTED_ICON.load(), ColumnColorDonors.DEFAULT);
	}

	@Override
	public String getTooltip(ColumnedTableModel table, Object val, MouseEvent event) {
		int flag = HintColumn.hintFlag;
		Order c = ((ColumnRow) val).getOrder();
		if (flag == 0 && c == null) {
			return null;
		}
		boolean value = c.getDetails().isAutoRouted();
		// With a nonzero flag the ticket check is skipped, and the auto-routed value itself picks
		// between the ticket and order texts.
		if (flag == 0) {
			if (!value) {
				return null;
			}
			value = c.isTicket();
		}
		return value ? Language.getString("Auto_routed_blotter_ticket") : Language.getString("Auto_routed_blotter_order");
	}

	@Override
	public String toString() {
		return "AutoRoutedColumn " + super.toString();
	}

}
