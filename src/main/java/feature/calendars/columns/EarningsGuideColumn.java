/*
 * Shows the first guide item's formatted value for earnings rows, with a guide icon on rows that
 * have a guide date or guide text. One EconomicsRenderer built around the shared static icon draws
 * every cell, so renderCell sets the icon and alignment on each call. A row with an icon but no
 * text is centered, and the same empty-text test goes to isOverIcon so tooltip and click hit tests
 * follow where the icon is drawn.
 */
package feature.calendars.columns;

import feature.calendars.content.data.GuideItem;
import feature.calendars.ui.CalendarEntry;
import feature.calendars.ui.CalendarTable2;
import feature.calendars.ui.CalendarUi;
import feature.calendars.ui.EarningsRow;
import feature.calendars.ui.EarningsUtils;
import feature.calendars.ui.EconomicsRenderer;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jtable.basic.ColumnedTableModel;

import veldaren.MouseEventHelper;

import jutils.StringUtils;

import trader.common.ImageCatalog;

/**
 * The Class EarningsGuideColumn.
 * 
 */
public class EarningsGuideColumn extends AbstrastEarningsColumn {
	
	
	/**
	 * Static, so every instance and every cell share one icon object.
	 */
	private static final Icon guideIcon = ImageCatalog.GUIDE.getIcon();
	
	private final EconomicsRenderer m_renderer;

	/**
	 * Instantiates a new earnings guide column.
	 * 
	 * @param width the width
	 */
	public EarningsGuideColumn(int width, int alignment) {
		super(width, false, alignment);
		m_renderer = new EconomicsRenderer( guideIcon );
		m_renderer.setFont(CalendarUi.getFont());
	}

	@Override
	public boolean isGrouped() {
		return true;
	}

	@Override
	public String getEarningsText(EarningsRow row) {
		
		List<GuideItem> gfl = row.getGuideItems();
		
		// A null or empty list gives null text, which also makes the cell count as text-empty.
		if (gfl==null)
			return null;
		if (gfl.isEmpty())
			return null;
		
		// Only the first item is shown in the cell.
		GuideItem gfi = gfl.get(0);
		return EarningsUtils.formatGuide(gfi.getValue());
	}

	
	private static boolean hasGuideDate(EarningsRow row) {
		return row.getGuideDate()!=null;
	}

	private static boolean hasGuideText(EarningsRow row) {
		return row.getGuideText()!=null;
	}
	
	/**
	 * Checks for guide data.
	 * 
	 * @param row the row
	 * 
	 * @return true, if successful
	 */
	private static boolean hasGuide(EarningsRow row) {
		// A guide exists when either a date or a text is present, even if there are no guide items
		// to show.
		return hasGuideDate(row) || hasGuideText(row);
	}

	@Override
	public TableCellRenderer getCellRenderer(CalendarTable2 table2) {
		return m_renderer;
	}
	
	@Override
	public void renderCell(CalendarTable2 table, CalendarEntry row, Component comp, boolean hasFocus, boolean isSelected) {
		super.renderCell(table, row, comp, hasFocus, isSelected);
		
		if (!(row  instanceof EarningsRow)) 
			return;
		
		if (!(comp instanceof JLabel))
			return;
		
		JLabel label = (JLabel)comp;
		
		if (isVisible()) {
			// an icon without text is centered
			int alignment = isCellTextEmpty((EarningsRow)row) ? SwingConstants.CENTER : getAlignment();
			label.setHorizontalAlignment(alignment);
			
			// Rows without a guide get null, so the shared label drops any icon left from an
			// earlier row.
			label.setIcon((hasGuide((EarningsRow)row)) ? guideIcon : null);
		}
		else
			label.setIcon(null);
	}
	
	private boolean isCellTextEmpty(EarningsRow row) {
		// An empty or null result means only the icon is drawn, which changes both alignment and
		// the icon hit test.
		return StringUtils.isEmpty(getCellText(row));
	}
	
	public String getTooltipText(CalendarTable2 table, CalendarEntry row, MouseEvent e) {
		if (! (row  instanceof EarningsRow)) 
			return null;
		
		if (!hasGuide((EarningsRow)row))
			return null;

		// A single-click event gives the tooltip anywhere in the cell; hover events, with click
		// count 0, need the pointer over the icon.
		if (e.getClickCount()==
				1
				)
			return EarningsUtils.getGuideTooltip((EarningsRow)row);
		
		if (!m_renderer.isOverIcon(e, isCellTextEmpty((EarningsRow)row)))
			return null;
	
		
		return EarningsUtils.getGuideTooltip((EarningsRow)row);
	}

	public void handleClick(CalendarTable2 table, CalendarEntry row, MouseEvent me) {
		
		if (! (row  instanceof EarningsRow)) 
			return;
		
		if (!hasGuide((EarningsRow)row))
			return;
		
		if(!m_renderer.isOverIcon(me, isCellTextEmpty((EarningsRow) row))) 
			return;
		
		// Only clicks on the icon of a guide row are consumed; all others pass through.
		MouseEventHelper.consume(me);
	}

	/**
	 * Cast-and-delegate overloads for the generic table model.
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
