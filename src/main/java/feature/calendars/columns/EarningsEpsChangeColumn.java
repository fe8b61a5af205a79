/*
 * Shows the row's EPS change and colors it: Colors.POSITIVE above zero, Colors.NEGATIVE below.
 * Zero or invalid values keep the foreground the base rendering set.
 */
package feature.calendars.columns;

import feature.calendars.ui.CalendarEntry;
import feature.calendars.ui.CalendarTable2;
import feature.calendars.ui.EarningsRow;

import java.awt.Component;

import jclient.AuctionData;

import jtable.basic.ColumnedTableModel;

import jutils.Colors;

import trader.common.tag.ActionTags;

public class EarningsEpsChangeColumn extends AbstrastEarningsColumn {
	@Override
	public String getHeaderText() {
		return ActionTags.EPS_CHANGE.getText();
	}
	
	public EarningsEpsChangeColumn(int width, int alignment) {
		super(width, false, alignment);
	}

	@Override
	public String getEarningsText(EarningsRow row) {
		return formatValue(row.getEpsChange());
	}

	@Override
	public void renderCell(CalendarTable2 table, CalendarEntry row, Component comp, boolean hasFocus, boolean isSelected) {
		super.renderCell(table, row, comp, hasFocus, isSelected);
		// Applied after super.renderCell so this color overrides the foreground set there.
		applyChangeColor(row, comp);
	}
	
	private void applyChangeColor(CalendarEntry row, Component comp) {
		
		if (!(row  instanceof EarningsRow)) 
			return;
		
		EarningsRow earnings = (EarningsRow)row;
		double eps = earnings.getEpsChange();
		// Values rejected by AuctionData.isValid get no color.
		if (!AuctionData.isValid(eps))
			return;

		// no change keeps the default color
		if (eps == 0)
			return;

		if (eps > 0)
			comp.setForeground(Colors.POSITIVE);
		else
			comp.setForeground(Colors.NEGATIVE);
	}

	/**
	 * Only renderCell is overridden for the generic model; it casts and delegates.
	 */
	@Override
	public void renderCell(ColumnedTableModel table, Object row, Component comp, boolean hasFocus, boolean isSelected) {
		renderCell((CalendarTable2)table, (CalendarEntry)row, comp, hasFocus, isSelected);
	}

}
