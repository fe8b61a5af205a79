/*
 * Left-aligned event column of detail descriptions, with an empty header and a maximum width of
 * 175. The tooltip wraps the cell text at 80 characters inside html tags and is null when there is
 * no text.
 */
package feature.calendars.columns;

import feature.calendars.ui.CalendarEntry;
import feature.calendars.ui.CalendarTable2;

import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;

import jutils.StringUtils;

public class EventNameColumn extends AbstractEventColumn {
	public EventNameColumn(int viewOrder) {
		super(viewOrder, true, SwingConstants.LEFT);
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
		return 175;
	}

	@Override
	public String getEventText(CalendarEntry e) {
		return e.getDetails().getDescription();
	}

	@Override
	public String getHeaderText() {
		return "";
	}
}
