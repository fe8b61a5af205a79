/*
 * Shows an economics entry's estimate with the same precedence as the other value columns: valid
 * text first, then a range when either bound is valid, else null. Hovering an economics row shows
 * the HTML detail from buildHtmlDetail; other rows get no tooltip.
 */
package feature.calendars.columns;

import feature.calendars.ui.CalendarEntry;
import feature.calendars.ui.CalendarTable2;
import feature.calendars.ui.EconomicsEntry;
import feature.calendars.ui.ValueChecks;

import java.awt.event.MouseEvent;

import trader.common.tag.ActionTags;

public class EconomicsEstimateColumn extends AbstractEconomicsColumn {
	public EconomicsEstimateColumn(int viewOrder) {
		super(viewOrder);
	}

	@Override
	public String getTooltipText(CalendarTable2 table, CalendarEntry e, MouseEvent event) {
		if (!(e instanceof EconomicsEntry))
			return null;

		EconomicsEntry entry = (EconomicsEntry) e;
		return buildHtmlDetail(entry);
	}

	@Override
	public String getEconomicsText(EconomicsEntry entry) {
		if (ValueChecks.isValid(entry.getEstimateText())) {
			return formatDisplay(entry.getEstimateText(), entry.getValueFormat());
		}
		// One valid bound is enough, and formatRange receives both bounds, the invalid one
		// included.
		if (ValueChecks.isValid(entry.getEstimateFrom())) {
			return formatRange(entry.getEstimateFrom(), entry.getEstimateTo(), entry.getValueFormat());
		} else if (ValueChecks.isValid(entry.getEstimateTo())) {
			return formatRange(entry.getEstimateFrom(), entry.getEstimateTo(), entry.getValueFormat());
		} else
			return null;
	}

	@Override
	public String getHeaderText() {
		return ActionTags.ESTIMATE.getText();
	}
}
