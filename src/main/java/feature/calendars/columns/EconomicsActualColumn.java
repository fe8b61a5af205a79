/*
 * Shows the actual value of an economics entry, and the column is marked both primary and
 * secondary. Valid actual text is formatted first. Otherwise a range is built when either bound is
 * valid, so one missing end still yields text. With nothing valid, the result is null.
 */
package feature.calendars.columns;

import feature.calendars.ui.EconomicsEntry;
import feature.calendars.ui.ValueChecks;

import trader.common.tag.ActionTags;

public class EconomicsActualColumn extends AbstractEconomicsColumn {

	public EconomicsActualColumn(int viewOrder) {
		super(viewOrder);
	}

	@Override
	public String getEconomicsText(EconomicsEntry entry) {
		if (ValueChecks.isValid(entry.getActualText()))
			return formatDisplay(entry.getActualText(), entry.getValueFormat());

		if (ValueChecks.isValid(entry.getActualFrom()))
			return formatRange(entry.getActualFrom(), entry.getActualTo(), entry.getValueFormat());
		else if (ValueChecks.isValid(entry.getActualTo()))
			return formatRange(entry.getActualFrom(), entry.getActualTo(), entry.getValueFormat());
		else
			return null;
	};

	@Override
	protected boolean isPrimary() {
		return true;
	}

	@Override
	protected boolean isSecondary() {
		return true;
	}

	@Override
	public String getHeaderText() {
		return ActionTags.ACTUAL.getText();
	}

}
