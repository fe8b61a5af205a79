package com.ib.nia.omed.view.seriesnav;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Header cells of the series table: the column name, centred, drawn like a table header.
 */
class HeaderRenderer extends DefaultTableCellRenderer {
	final SeriesNavPanel2 panel;

	HeaderRenderer(SeriesNavPanel2 panel) {
		this.panel = panel;
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// Passes false for selection and focus so header cells never look selected or focused.
		super.getTableCellRendererComponent(table, value, false, false, row, column);
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		// Without a table or header, the cell keeps the default colours and font; the header
		// border is set in any case.
		if (table != null && table.getTableHeader() != null) {
			setForeground(table.getTableHeader().getForeground());
			setBackground(table.getTableHeader().getBackground());
			setFont(table.getTableHeader().getFont());
		}
		return this;
	}
}
