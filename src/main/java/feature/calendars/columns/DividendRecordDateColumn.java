/*
 * Supplies a left-aligned dividend record-date column, taking the date from the DividendEntry when
 * present, else from the DividendInfo.
 */
package feature.calendars.columns;

import feature.calendars.content.data.DividendEntry;
import feature.calendars.content.data.DividendInfo;

import javax.swing.SwingConstants;

import trader.common.tag.ActionTags;

/**
 * The Class DividendRecordDateColumn.
 * 
 */
public class DividendRecordDateColumn extends AbstractDividendsColumn {
	
	@Override
	public String getHeaderText() {
		return ActionTags.RECORD_DATE.getText();
	}
	
	/**
	 * Instantiates a new dividend record date column.
	 * 
	 * @param width the width
	 */
	public DividendRecordDateColumn(int width) {
		super(width, false, SwingConstants.LEFT);
	}

	@Override
	public String getDividendText(DividendEntry dividendEntry, DividendInfo dividendInfo) {
		// The entry wins over the info; with both null the cell text is null.
		if (dividendEntry!=null)
			return formatDate(dividendEntry.getRecord().getDate());
		if (dividendInfo==null)
			return null;
		return formatDate(dividendInfo.getRecord().getDate());
	}

}
