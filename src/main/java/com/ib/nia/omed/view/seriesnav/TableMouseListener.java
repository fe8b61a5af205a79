package com.ib.nia.omed.view.seriesnav;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Shows the series table's popup menu on the table and on the empty part of its scroll pane. A
 * right click on a row that is not selected selects it first.
 */
class TableMouseListener extends MouseAdapter {
	final SeriesNavPanel2 panel;
	final SeriesTableHelper helper;
	final SeriesTable table;

	TableMouseListener(SeriesNavPanel2 panel, SeriesTableHelper helper, SeriesTable table) {
		this.panel = panel;
		this.helper = helper;
		this.table = table;
	}

	/**
	 * Both press and release are checked because which one is the popup trigger depends on the
	 * platform.
	 */
	@Override
	public void mousePressed(MouseEvent e) {
		showPopup(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		showPopup(e);
	}

	private void showPopup(MouseEvent e) {
		if (!e.isPopupTrigger())
			return;
		// Only a click on the table changes the selection; on the scroll pane the selection is
		// kept.
		if (e.getComponent() == table) {
			int row = table.rowAtPoint(e.getPoint());
			// A row that is already selected keeps a multi-row selection intact.
			if (row >= 0 && !table.isRowSelected(row))
				table.setRowSelectionInterval(row, row);
		}
		Component c = e.getComponent();
		helper.getPopupMenu().show(c, e.getX(), e.getY());
	}
}
