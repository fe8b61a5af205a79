/*
 * Supplies a left-aligned dividend payment-date column, formatting the date from the DividendEntry
 * when present and otherwise from the DividendInfo.
 */
package feature.calendars.columns;

import feature.calendars.content.data.DividendEntry;
import feature.calendars.content.data.DividendInfo;

import javax.swing.SwingConstants;

import trader.common.tag.ActionTags;

/**
 * The Class DividendPaymentDateColumn.
 * 
 */
public class DividendPaymentDateColumn extends AbstractDividendsColumn {
	
	@Override
	public String getHeaderText() {
		return ActionTags.DIVIDEND_PAYMENT.getText();
	}
	
	/**
	 * Instantiates a new dividend payment date column.
	 * 
	 * @param width the width
	 */
	public DividendPaymentDateColumn(int width) {
		super(width, false, SwingConstants.LEFT);
	}

	@Override
	public String getDividendText(DividendEntry dividendEntry, DividendInfo dividendInfo) {
		// The entry wins over the info; with both null the cell text is null.
		if (dividendEntry!=null)
			return formatDate(dividendEntry.getPayment().getDate());
		if (dividendInfo==null)
			return null;
		return formatDate(dividendInfo.getPayment().getDate());
	}

}
