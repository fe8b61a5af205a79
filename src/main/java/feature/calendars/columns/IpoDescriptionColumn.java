/*
 * IPO description column drawn with the shared cellContentRenderer, which also supplies the
 * tooltip for the hovered part of a cell. After base configuration, a non-empty description is cut
 * down by shortenText. When that changes the text, a shortened label with a more-info icon is
 * added, and its tooltip is the full text wrapped at 80 characters in html.
 */
package feature.calendars.columns;

import feature.calendars.content.data.SymbolAddPanel;
import feature.calendars.ui.CalendarEntry;
import feature.calendars.ui.CalendarTable2;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jcolumn.CellContent;

import jutils.StringUtils;

import trader.common.ImageCatalog;

public class IpoDescriptionColumn extends AbstractIpoColumn {

	public IpoDescriptionColumn(int viewOrder) {
		super(viewOrder, true, SwingConstants.LEFT);
	}

	@Override
	public String getTooltipText(CalendarTable2 table, CalendarEntry entry, MouseEvent event) {
		return cellContentRenderer.getTooltip(event);
	}

	@Override
	public TableCellRenderer getCellRenderer(CalendarTable2 table) {
		return cellContentRenderer;
	}

	@Override
	public void configureRenderer(CalendarTable2 table, CalendarEntry e, Component component, boolean isSelected,
			boolean cellHasFocus) {
		super.configureRenderer(table, e, component, isSelected, cellHasFocus);
		if (e.getDetails() == null)
			return;
		if (!(component instanceof CellContent))
			return;
		CellContent cell = (CellContent) component;
		String text = getValueText(e.getDetails().getIpoInfo());
		if (!StringUtils.isNotEmpty(text))
			return;

		String shortText = shortenText(text);
		// When shortening leaves the text unchanged, nothing is added here.
		if (!text.equals(shortText))
			cell.addText(shortText + " ", ImageCatalog.MORE_INFO,
					"<html>" + StringUtils.wrap(text, 80, false) + "</html>");
	}

	@Override
	public String getValueText(SymbolAddPanel entry) {
		return entry == null ? null : entry.getDescription();
	}

	/**
	 * Limiting text length when displaying the text in table cell.
	 */
	private String shortenText(String text) {
		// Keeps only the part before the first comma, then at most its first two space-separated
		// words. Example: "alpha beta gamma, delta" becomes "alpha beta gamma", which splits into
		// three words, and "alpha beta" is returned.
		String end = text;
		int idx = text.indexOf(",");
		if (idx != -1)
			end = text.substring(0, idx);

		String[] ts = end.split(" ");
		if (ts.length > 2) {
			end = ts[0] + " " + ts[1];
		}
		return end;
	}
}
