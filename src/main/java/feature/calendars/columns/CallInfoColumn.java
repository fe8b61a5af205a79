/*
 * Renders a spanning calendar column that shows a row's period date, then rating and call icons
 * that each carry a description of the row's call infos. Rendering, tooltips and clicks all read
 * the row's CalendarDetails. The overloads that take a ColumnedTableModel cast and delegate to the
 * CalendarTable2 versions. Tooltips prefer the renderer's icon tooltip and fall back to the
 * details description. A click opens a URL only when exactly one call entry is non-blank.
 */
package feature.calendars.columns;

import feature.calendars.content.data.CallInfo;
import feature.calendars.content.data.CalendarDetails;
import feature.calendars.ui.CalendarEntry;
import feature.calendars.ui.CalendarTable2;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.table.TableCellRenderer;

import jcolumn.MultiTextRenderer;

import jtable.basic.ColumnedTableModel;

import veldaren.MouseEventHelper;

import jutils.StringUtils;

import trader.common.ImageCatalog;

public class CallInfoColumn extends AbstractEventColumn {
	
	public CallInfoColumn(int width, int alignment) {
		super(width, false, alignment);
	}
	
	@Override
	public boolean isSpanning() {
		return true;
	}

	/**
	 * Static, so every instance shares it; renderCell refills it on each call, so it only
	 * describes the row rendered last.
	 */
	private static final StringEntryList ratingSummary = new StringEntryList();

	private static final UrlEntryList callEntries = new UrlEntryList();

	@Override
	public String getEventText(CalendarEntry row) {
		return null;
	}

	/**
	 * Passed into the next renderer tooltip lookup, then set to whether that lookup found an icon
	 * tooltip.
	 */
	private boolean m_previousTooltipFromIcon;
	
	public String getTooltipText(CalendarTable2 table, CalendarEntry row, MouseEvent e) {
		String s = multiTextRenderer.getTooltip(e, m_previousTooltipFromIcon);
		if (StringUtils.isNotEmpty(s)) {
			m_previousTooltipFromIcon = true;
			return s;
		}
		m_previousTooltipFromIcon = false;
		
		CalendarDetails details = row.getDetails();
		if (details != null) {
			String earningsText = details.getDescription();
			if (StringUtils.isNotEmpty(earningsText)) 
				return row.getDetails().getDescription();
		}
		return null;
	}

	@Override
	public TableCellRenderer getCellRenderer(CalendarTable2 table) {
		return multiTextRenderer;
	}

	public void handleClick(CalendarTable2 table, CalendarEntry row, MouseEvent me) {
		// Consumed before any check, so rows with no details or several calls also swallow the
		// click.
		MouseEventHelper.consume(me);

		CalendarDetails details = row.getDetails();
		List<CallInfo> ci = details==null ? null : details.getCallInfos();
		// Built per row here rather than reusing the static callEntries, which only holds the row
		// rendered last.
		UrlEntryList rowCallEntries = new UrlEntryList();
		if (ci!=null)
			for (CallInfo c : ci)
				rowCallEntries.addIfNotBlank(c);

		// only a single call entry can be opened directly
		if (rowCallEntries.size()!=1) {
			return;
		}
		// The cast relies on the list holding only the CallInfo objects added above.
		CallInfo callInfo = (CallInfo) rowCallEntries.get(0);
		obtator.trader.common.ControllerHook.openUrl(callInfo.getUrl());
	}

	@Override
	public void renderCell(CalendarTable2 table, CalendarEntry row, Component comp, boolean hasFocus, boolean isSelected) {
		super.renderCell(table, row, comp, hasFocus, isSelected);

		// Nothing is added beyond the base rendering for a hidden column, a row without details,
		// or a component that is not a MultiTextRenderer.
		if (!isVisible() || row.getDetails()==null)
			return;

		if (!(comp instanceof MultiTextRenderer))
			return;

		MultiTextRenderer multiTextRenderer = (MultiTextRenderer)comp;

		{	
			CalendarDetails details = row.getDetails();
			if (details.getPeriod()!=null) {
				String periodText = formatPeriodDate(table.getCalendarDate(), row.getDetails().getPeriod().getStart(), row.getDetails().getPeriod().getEnd(), true,true);
				periodText = padLeft(periodText);
				multiTextRenderer.addText(periodText);
			}
		}
		
		// Cleared first so entries from the previously rendered row never carry over.
		ratingSummary.clear();
		callEntries.clear();
		List<CallInfo> ci = row.getDetails().getCallInfos();
		if (ci!=null) 
		for (CallInfo callInfo : ci) {
			ratingSummary.addIfNotBlank(callInfo);
			callEntries.addIfNotBlank(callInfo);
		}
		// Each icon is added only when at least one non-blank entry was collected.
		if (ratingSummary.size()>0) {
			multiTextRenderer.addText(" ", ImageCatalog.RATING, ratingSummary.describe() );
		}
		if (callEntries.size()>0) {
			multiTextRenderer.addText(" ", ImageCatalog.CALL, callEntries.describe() );
		}
	}

	/**
	 * These overloads assume a CalendarTable2 model and CalendarEntry rows; anything else throws
	 * ClassCastException.
	 */
	@Override
	public TableCellRenderer getCellRenderer(ColumnedTableModel table) {
		return getCellRenderer((CalendarTable2)table);
	}

	@Override
	public String getTooltipText(ColumnedTableModel table, Object row, MouseEvent e) {
		return getTooltipText((CalendarTable2)table, (CalendarEntry)row, e);
	}

	@Override
	public void handleClick(ColumnedTableModel table, Object row, MouseEvent me) {
		handleClick((CalendarTable2)table, (CalendarEntry)row, me);
	}

	@Override
	public void renderCell(ColumnedTableModel table, Object row, Component comp, boolean hasFocus, boolean isSelected) {
		renderCell((CalendarTable2)table, (CalendarEntry)row, comp, hasFocus, isSelected);
	}

}
