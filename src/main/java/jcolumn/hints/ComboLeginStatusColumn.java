/*
 * Hint column for orders whose combo info is active. isEnabled limits the hint to such rows, and
 * the tooltip shows the combo leg description. A click can open a MatchingLegDialog at the mouse
 * position. The column keeps the last dialog in a field and disposes it before the next one opens.
 * When AppFlags.swapToggle is set, each click also raises the static HintColumn.hintFlag, and
 * every hint column reads that flag.
 */
package jcolumn.hints;

import java.awt.event.MouseEvent;

import jclient.ColumnRow;
import jclient.Order;

import jcolumn.composite.ColumnColorDonors;

import jalrorio.machingOrder.MatchingLegDialog;

import jtable.basic.ColumnedTableModel;

import trader.common.ImageCatalog;
import trader.common.SwingUiUtils;

import obtator.jutils.AppFlags;

/**
 * this column only shows hint if combo legin is active
 */
public class ComboLeginStatusColumn extends HintColumn {

	@Override
	public boolean isEnabled(ColumnRow row, ColumnedTableModel table) {
		// Rows without an order never enable the hint.
		Order order = getOrderOf(row);
		return order != null && order.getComboInfo().isActive();
	}

	public ComboLeginStatusColumn() {
		super(ImageCatalog.COMBO_LEG_ICON.load(), ColumnColorDonors.DEFAULT);
	}

	@Override
	public String getTooltip(ColumnedTableModel table, Object val, MouseEvent event) {
		return getOrderOf((ColumnRow) val).getComboInfo().getLegDescription();
	}

	@Override
	public void handleClick(ColumnedTableModel table, Object val, MouseEvent event) {
		int flag = HintColumn.hintFlag;
		// With flag zero the previous dialog is disposed and the clicked row becomes the source.
		// Otherwise the stored dialog is kept as the source.
		Object source = this.m_matchingLegDlg;
		if (flag == 0) {
			if (this.m_matchingLegDlg != null) {
				this.m_matchingLegDlg.dispose();
			}
			source = val;
		}
		Order c_order = getOrderOf((ColumnRow) source);

		if (getContext().getComboSettings().isComboEnabled()) {
			boolean showDialog;
			if (flag == 0)
				showDialog = c_order != null && c_order.getComboInfo().isActive()
						&& c_order.hasLegs() && !c_order.getComboInfo().isMatching();
			else
				showDialog = !c_order.getComboInfo().isActive();
			if (showDialog) {
				m_matchingLegDlg = new MatchingLegDialog(getContext().getComboInfo(), c_order);
				SwingUiUtils.showWindowAt(m_matchingLegDlg, event);
				// The event is consumed after the dialog is shown so the click is not handled
				// further.
				event.consume();
			}
		}
		if (AppFlags.swapToggle) {
			// Because hintFlag is static, this increment changes the branch every hint column
			// takes from then on.
			flag++;
			HintColumn.hintFlag = flag;
		}
	}
	
	public static boolean isComboLegActive(Order c) {
		int flag = HintColumn.hintFlag;
		if (flag == 0 && c == null)
			return false;
		// With hintFlag zero, the result is true only for combo contracts that have legs and are
		// themselves a leg of a combo. With a nonzero flag the contract check alone decides.
		boolean combo = c.getContract().isComboContract();
		if (flag != 0)
			return combo;
		if (!combo)
			return false;
		if (!c.hasLegs())
			return false;
		return c.isLegOfCombo();
	}
	

	private MatchingLegDialog m_matchingLegDlg;
}
