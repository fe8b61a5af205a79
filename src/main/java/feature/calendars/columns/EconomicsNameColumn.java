/*
 * Left-aligned column of indicator names with a maximum width of 50. The tooltip repeats the full
 * cell text, wrapped at 80 characters inside html tags, so names longer than the narrow column can
 * still be read. Null text means no tooltip.
 */
package feature.calendars.columns;

import feature.calendars.ui.CalendarEntry;
import feature.calendars.ui.CalendarTable2;
import feature.calendars.ui.EconomicsEntry;

import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;

import jutils.StringUtils;

public class EconomicsNameColumn extends AbstractEconomicsColumn {
	public EconomicsNameColumn(int viewOrder) {
		super(viewOrder, false, SwingConstants.LEFT);
	}

	@Override
	public String getTooltipText(CalendarTable2 table, CalendarEntry entry, MouseEvent event) {
		String text = getCellText(entry);
		if (text != null)
			text = "<html>" + StringUtils.wrap(text, 80, false) + "</html>";
		return text;
	}

	@Override
	public int getMaxWidth() {
		return 50;
	}

	@Override
	public String getEconomicsText(EconomicsEntry entry) {
		return entry.getIndicatorName();
	}
}
