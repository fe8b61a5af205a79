/*
 * Supplies dividend payment-amount text: the entry's payment amount formatted with its unit
 * suffix, or null when there is no entry or no payment amount.
 */
package feature.calendars.columns;

import feature.calendars.content.data.DividendAmount;
import feature.calendars.content.data.DividendEntry;
import feature.calendars.content.data.DividendInfo;

import trader.common.tag.ActionTags;

public class DividendAmountPaymentColumn extends AbstractDividendsColumn {

	@Override
	public String getHeaderText() {
		// Uses the same header tag as DividendPaymentDateColumn.
		return ActionTags.DIVIDEND_PAYMENT.getText();
	}

	public DividendAmountPaymentColumn() {
		super();
	}
	public DividendAmountPaymentColumn(int width) {
		super(width);
	}
	@Override
	public String getDividendText(DividendEntry dividendEntry, DividendInfo dividendInfo) {
		// Only the entry is read, so a row with just a DividendInfo shows nothing, unlike the date
		// columns.
		if (dividendEntry==null)
			return null;
		DividendAmount dividendAmount = dividendEntry.getPaymentAmount();
		if (dividendAmount==null)
			return null;
		return formatValueWithSuffix(dividendEntry.getPaymentAmount().getValue(), dividendEntry.getPaymentAmount().getUnit());
	}

}
