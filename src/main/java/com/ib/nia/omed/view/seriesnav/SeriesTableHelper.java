package com.ib.nia.omed.view.seriesnav;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * The popup menu of the series table: add a row, remove the selected rows. The items are enabled
 * only while the table can be edited.
 */
class SeriesTableHelper {
	private final SeriesTable table;
	private final JPopupMenu menu = new JPopupMenu();
	private final JMenuItem addItem = new JMenuItem("Add Row");
	private final JMenuItem removeItem = new JMenuItem("Remove Selected Rows");

	SeriesTableHelper(SeriesTable table) {
		this.table = table;
		// SeriesTableHelper.this.table names the helper's own table from inside the listener.
		addItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SeriesTableHelper.this.table.addExpiryRow();
			}
		});
		removeItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SeriesTableHelper.this.table.removeSelectedRows();
			}
		});
		menu.add(addItem);
		menu.add(removeItem);
	}

	/**
	 * Called each time the menu is shown, so the items follow the table's current state. Remove
	 * also needs at least one selected row.
	 */
	JPopupMenu getPopupMenu() {
		boolean edit = table.canEdit();
		addItem.setEnabled(edit);
		removeItem.setEnabled(edit && table.getSelectedRowCount() > 0);
		return menu;
	}
}
