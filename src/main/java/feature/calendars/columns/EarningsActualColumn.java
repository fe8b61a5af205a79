/*
 * Shows the actual value of one earnings type for earnings rows, drawn by an EconomicsRenderer
 * that can carry a tooltip icon. EPS reads the row's own actual figure; other types read the first
 * entry for the type and return Double.MAX_VALUE when there is no value. updateHoldPlaceForIcon
 * scans the table, and renderCell then picks the tooltip icon, a spacer or no icon so text stays
 * aligned when any row has a tooltip. Tooltips and clicks apply only to rows with a tooltip for
 * this type.
 */
package feature.calendars.columns;

import feature.calendars.content.data.EarningsEntry;
import feature.calendars.content.data.EarningsType;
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
import javax.swing.table.TableCellRenderer;

import jtable.basic.ColumnedTableModel;

import veldaren.MouseEventHelper;

import trader.common.ImageCatalog;
import trader.common.tag.ActionTags;

public class EarningsActualColumn extends AbstrastEarningsColumn {

	@Override
	public boolean isGrouped() {
		return true;
	}

	@Override
	public String getHeaderText() {
		return ActionTags.ACTUAL.getText();
	}
	
	private final EarningsType m_type;
	public EarningsType getType() {
		return m_type;
	}
	
	private final EconomicsRenderer m_renderer;
	
	/**
	 * Field initializers run before the constructor body, so this icon is already set when the
	 * renderer is built with it.
	 */
	private final Icon m_tooltipIcon  = ImageCatalog.TOOLTIP.getIcon();
	private final Icon m_spacerIcon;
	
	@Override
	public TableCellRenderer getCellRenderer(CalendarTable2 table2) {
		return m_renderer;
	}

	public EarningsActualColumn(EarningsType earningsType,int width, int alignment) {
		// Only the revenue type passes true as the base constructor's flag.
		super(width, earningsType==EarningsType.REVENUE, alignment);
		m_type = earningsType;
		m_renderer = new EconomicsRenderer(m_tooltipIcon);
		m_renderer.setHorizontalAlignment(alignment);
		m_renderer.setFont(CalendarUi.getFont());
		
		m_spacerIcon = new SpacerIcon(this);
	}

	// true while at least one row shows the tooltip icon, so the other rows keep a spacer in its place
	private boolean m_holdPlaceForIcon = true;
	/**
	 * renderCell only reads the flag, so this must run after the rows change. It stops at the
	 * first row with a tooltip: rows [none, tooltip] set it true after two checks, and an empty
	 * table sets it false. The initial value is true, so before the first scan, rows without a
	 * tooltip get the spacer.
	 */
	public void updateHoldPlaceForIcon(CalendarTable2 table) {
		List<?> rowData = table.getRows();
		for (Object object : rowData) {
			boolean invalidate = false;
			if (object instanceof EarningsRow) {
				EarningsRow earnings = (EarningsRow) object;
				if (EarningsUtils.hasTooltip(earnings, getType())==true) {
					invalidate = true;
				}
			}
			if (invalidate) {
				m_holdPlaceForIcon = true;
				return;
			}
		}
		m_holdPlaceForIcon = false;
	}

	@Override
	public String getEarningsText(EarningsRow row) {
		return EarningsUtils.formatValue(getActualValue(row), getType());
	}
	
	public double getActualValue(EarningsRow row) {

		// EPS comes straight from the row; other types use the first entry in that type's list.
		if (getType()==EarningsType.EPS) {
			return row.getActual();
		} 
		
		List<EarningsEntry> eventsForType = EarningsUtils.getEntries(row, getType());
		// Double.MAX_VALUE is returned for a missing list or a missing actual, and getEarningsText
		// passes it unchanged to formatValue.
		if (eventsForType==null)
			return Double.MAX_VALUE;
		
		if (eventsForType.get(0).getActual()==null)
			return Double.MAX_VALUE;
		
		return eventsForType.get(0).getActual().getValue();
	}

	public String getTooltipText(CalendarTable2 table, CalendarEntry row, MouseEvent e) {

		if (row  instanceof EarningsRow) {			
			
			if (EarningsUtils.hasTooltip(((EarningsRow) row), getType())==false)
				return null;
			
			// A single-click event returns the tooltip anywhere in the cell; other events, such as
			// hover moves with click count 0, need the pointer over the icon.
			if (
					e.getClickCount()==1
					)
				return EarningsUtils.getTooltip((EarningsRow) row, getType());
			
			
			if (!m_renderer.isOverIcon(e, false))
				return null;
			
			return EarningsUtils.getTooltip((EarningsRow) row, getType());
		}
		return null;
	}

	public void handleClick(CalendarTable2 table, CalendarEntry row, MouseEvent e) {

		if (! (row  instanceof EarningsRow) )
			return;
		
		if (EarningsUtils.hasTooltip(((EarningsRow) row), getType())==false)
			return;
		
		if (!m_renderer.isOverIcon(e, false))
			return;

		// Only clicks on the icon of a row with a tooltip are consumed; all others pass through.
		MouseEventHelper.consume(e);
	}

	@Override
	public void renderCell(CalendarTable2 table, CalendarEntry row, Component comp, boolean hasFocus, boolean isSelected) {
		super.renderCell(table, row, comp, hasFocus, isSelected);
		
		if (!(comp instanceof JLabel))
			return;
		
		JLabel label = (JLabel) comp;
		// The one renderer draws every cell, so a hidden column clears any icon left from an
		// earlier row.
		if (!isVisible()) {
			label.setIcon(null);
			return;
		}
		
		if (!(row  instanceof EarningsRow))
			return;
		
		EarningsRow earnings = (EarningsRow) row;
		
		Icon icon = null;
		
		// Tooltip icon if this row has one, else the spacer if any row has one, else no icon.
		boolean addIcon = EarningsUtils.hasTooltip(earnings,getType());
		if (addIcon) {
			icon = m_tooltipIcon;
		}
		else if (m_holdPlaceForIcon)
			icon = m_spacerIcon;

		label.setIcon(icon);
		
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
	public void handleClick(ColumnedTableModel table, Object row, MouseEvent e) {
		handleClick((CalendarTable2)table, (CalendarEntry)row, e);
	}

	@Override
	public void renderCell(ColumnedTableModel table, Object row, Component comp, boolean hasFocus, boolean isSelected) {
		renderCell((CalendarTable2)table, (CalendarEntry)row, comp, hasFocus, isSelected);
	}
	
}
