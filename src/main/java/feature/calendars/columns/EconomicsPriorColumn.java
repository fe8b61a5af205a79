/*
 * Shows an economics entry's prior value, and the column is marked tertiary; the constructor
 * passes true as the base class's second argument. Valid text is formatted first, then a range
 * when either bound is valid, and otherwise the result is null.
 */
package feature.calendars.columns;

import feature.calendars.ui.EconomicsEntry;
import feature.calendars.ui.ValueChecks;

import trader.common.tag.ActionTags;

public class EconomicsPriorColumn extends AbstractEconomicsColumn {

	public EconomicsPriorColumn(int viewOrder) {
		super(viewOrder, true);
	}

	@Override
	public String getEconomicsText(EconomicsEntry entry) {
		if (ValueChecks.isValid(entry.getPriorText()))
			return formatDisplay(entry.getPriorText(), entry.getValueFormat());

		// A range needs only one valid bound, and both bounds are passed on.
		if (ValueChecks.isValid(entry.getPriorFrom()))
			return formatRange(entry.getPriorFrom(), entry.getPriorTo(), entry.getValueFormat());
		else if (ValueChecks.isValid(entry.getPriorTo()))
			return formatRange(entry.getPriorFrom(), entry.getPriorTo(), entry.getValueFormat());
		else
			return null;
	}

	@Override
	protected boolean isTertiary() {
		return true;
	}

	@Override
	public String getHeaderText() {
		return ActionTags.PRIOR.getText();
	}

}
