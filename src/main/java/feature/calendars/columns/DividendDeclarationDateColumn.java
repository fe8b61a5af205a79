/*
 * Supplies a left-aligned dividend declaration-date column, formatting the date from the
 * DividendEntry when present and otherwise from the DividendInfo.
 */
package feature.calendars.columns;

import feature.calendars.content.data.DividendEntry;
import feature.calendars.content.data.DividendInfo;

import javax.swing.SwingConstants;

import trader.common.tag.ActionTags;

/**
 * The Class DividendDeclarationDateColumn.
 * 
 */
public class DividendDeclarationDateColumn extends AbstractDividendsColumn {
	
	@Override
	public String getHeaderText() {
		return ActionTags.DECLARATION_DATE.getText();
	}
	
	/**
	 * Instantiates a new dividend declaration date column.
	 * 
	 * @param width the width
	 */
	public DividendDeclarationDateColumn(int width) {
		super(width, false, SwingConstants.LEFT);
	}

	
	@Override
	public String getDividendText(DividendEntry dividendEntry, DividendInfo dividendInfo) {
		// The entry takes precedence; the info is read only when the entry is null, and null is
		// returned when both are.
		if (dividendEntry!=null)
			return formatDate(dividendEntry.getDeclaration().getDate());
		if (dividendInfo==null)
			return null;
		return formatDate(dividendInfo.getDeclaration().getDate());
	}
}
