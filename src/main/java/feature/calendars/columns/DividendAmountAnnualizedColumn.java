/*
 * Supplies annualized-dividend text: the entry's annualized amount formatted with its unit suffix,
 * or null when the entry or its amount is missing.
 */
package feature.calendars.columns;

import feature.calendars.content.data.DividendAmount;
import feature.calendars.content.data.DividendEntry;
import feature.calendars.content.data.DividendInfo;

import trader.common.tag.ActionTags;

public class DividendAmountAnnualizedColumn extends AbstractDividendsColumn {

	@Override
	public String getHeaderText() {
		return ActionTags.ANNUALIZED_DIVIDEND.getText();
	}

	public DividendAmountAnnualizedColumn(int width) {
		super(width, true);
	}
	@Override
	public String getDividendText(DividendEntry dividendEntry, DividendInfo dividendInfo) {
		// dividendInfo is ignored; a row with only a DividendInfo gets null.
		if (dividendEntry==null)
			return null;
		DividendAmount dividendAmount = dividendEntry.getAnnualizedAmount();
		if (dividendAmount==null)
			return null;
		
		return formatValueWithSuffix(dividendEntry.getAnnualizedAmount().getValue(), dividendEntry.getAnnualizedAmount().getUnit());
	}

}
