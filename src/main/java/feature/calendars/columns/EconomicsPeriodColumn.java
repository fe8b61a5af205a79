/*
 * Right-aligned period column at view order 50, shared by economics and event rows and drawn with
 * the empty renderer. Both kinds of row go through getPeriodText, which returns the resolve
 * target's label in short or long form, depending on isUseShortFormat.
 */
package feature.calendars.columns;

import feature.calendars.ui.CalendarEntry;
import feature.calendars.ui.CalendarTable2;
import feature.calendars.ui.EconomicsEntry;
import feature.calendars.ui.EventEntry;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import trader.common.tag.ActionTags;

public class EconomicsPeriodColumn extends AbstractEconomicsColumn {

	public EconomicsPeriodColumn() {
		super(50, true, SwingConstants.RIGHT);
	}

	@Override
	public String getEventText(EventEntry entry) {
		return getPeriodText(entry);
	}

	@Override
	public String getEconomicsText(EconomicsEntry entry) {
		return getPeriodText(entry);
	}

	private String getPeriodText(CalendarEntry e) {
		// The result is null when the period is hidden, when there is no resolve target, or when
		// the target has no label. Each check guards the dereference that follows it.
		if (e.isPeriodHidden())
			return null;
		if (e.getResolveTarget() == null)
			return null;
		if (e.getResolveTarget().getLabel() != null)
			return isUseShortFormat() ? e.getResolveTarget().getLabel().getShortText()
					: e.getResolveTarget().getLabel().getLongText();
		else
			return null;
	}

	@Override
	public String getHeaderText() {
		return ActionTags.PERIOD.getText();
	}

	@Override
	public TableCellRenderer getCellRenderer(CalendarTable2 jtable) {
		return emptyRenderer;
	}
}
