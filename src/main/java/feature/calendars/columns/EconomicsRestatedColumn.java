/*
 * Shows an economics entry's restated value, and the column is marked primary. The precedence
 * matches the other value columns: valid restated text first, then a range when the from or the to
 * bound is valid, and otherwise null.
 */
package feature.calendars.columns;

import feature.calendars.ui.EconomicsEntry;
import feature.calendars.ui.ValueChecks;

import trader.common.tag.ActionTags;

public class EconomicsRestatedColumn extends AbstractEconomicsColumn {

	public EconomicsRestatedColumn(int viewOrder) {
		super(viewOrder, true);
	}

	@Override
	public String getEconomicsText(EconomicsEntry entry) {
		if (ValueChecks.isValid(entry.getRestatedText()))
			return formatDisplay(entry.getRestatedText(), entry.getValueFormat());

		if (ValueChecks.isValid(entry.getRestatedFrom()))
			return formatRange(entry.getRestatedFrom(), entry.getRestatedTo(), entry.getValueFormat());
		else if (ValueChecks.isValid(entry.getRestatedTo()))
			return formatRange(entry.getRestatedFrom(), entry.getRestatedTo(), entry.getValueFormat());
		else
			return null;
	}

	/**
	 * Unlike the actual column, this column is primary only, not secondary.
	 */
	@Override
	protected boolean isPrimary() {
		return true;
	}

	@Override
	public String getHeaderText() {
		return ActionTags.RESTATED.getText();
	}

}
