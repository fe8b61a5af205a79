/*
 * Dividend column showing the ex-date held on the DividendInfo, formatted with formatDate. A null
 * dividend or a null ex-date yields null. The no-argument constructor leaves view order and
 * alignment to the base class defaults.
 */
package feature.calendars.columns;

import feature.calendars.content.data.Connection;
import feature.calendars.content.data.DateInfo;
import feature.calendars.content.data.DividendInfo;

import javax.swing.SwingConstants;

import trader.common.tag.ActionTags;

public class ExDistributionDateColumn extends AbstractDividendsColumn {
	public ExDistributionDateColumn() {
		super();
	}

	public ExDistributionDateColumn(int viewOrder) {
		super(viewOrder, false, SwingConstants.LEFT);
	}

	@Override
	public String getDividendText(Connection connection, DividendInfo dividend) {
		if (dividend == null)
			return null;
		DateInfo dateInfo = dividend.getExDate();
		if (dateInfo == null)
			return null;
		return formatDate(dividend.getExDate().getDate());
	}

	@Override
	public String getHeaderText() {
		return ActionTags.EX_DISTRIBUTION_DATE.getText();
	}

}
