/*
 * Left-aligned date column at view order 40 for economics and event rows, drawn with the empty
 * renderer. Economics release dates are formatted against the owning table's period when the entry
 * has a table, and with a null period otherwise. Event dates always use a null period. Both
 * results are right-padded.
 */
package feature.calendars.columns;

import feature.calendars.content.CalendarPeriod;
import feature.calendars.ui.CalendarTable2;
import feature.calendars.ui.EconomicsEntry;
import feature.calendars.ui.EventEntry;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class EconomicsDateColumn extends AbstractEconomicsColumn {

	public EconomicsDateColumn() {
		super(40, true, SwingConstants.LEFT);
	}

	@Override
	public String getEventText(EventEntry entry) {
		return padRight(formatPeriodDate(null, entry.getEventDate(), entry.getEventTimeType(), false, false));
	}

	@Override
	public String getEconomicsText(EconomicsEntry entry) {
		CalendarPeriod period = (entry.getTable() == null) ? null : entry.getTable().getPeriod();
		return padRight(formatPeriodDate(period, entry.getReleaseDate(), entry.getReleaseTimeType(), false, false));
	}

	@Override
	public TableCellRenderer getCellRenderer(CalendarTable2 jtable) {
		return emptyRenderer;
	}
}
