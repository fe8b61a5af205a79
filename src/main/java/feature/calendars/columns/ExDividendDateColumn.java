/*
 * Left-aligned dividend column showing the ex-dividend date. Unlike the ex-distribution column, it
 * reads the date from the Connection and ignores the DividendInfo argument.
 */
package feature.calendars.columns;

import feature.calendars.content.data.Connection;
import feature.calendars.content.data.DividendInfo;

import javax.swing.SwingConstants;

import trader.common.tag.ActionTags;

public class ExDividendDateColumn extends AbstractDividendsColumn {
	public ExDividendDateColumn(int viewOrder) {
		super(viewOrder, false, SwingConstants.LEFT);
	}

	@Override
	public String getDividendText(Connection connection, DividendInfo dividend) {
		// A missing connection or ex-date yields no text.
		if(connection==null || connection.getExDate()==null)
			return null;
		return formatDate(connection.getExDate().getDate());
	}
	
	@Override
	public String getHeaderText() {
		return ActionTags.EX_DIVIDEND_DATE.getText();
	}
	
}
