/*
 * When the owner's DurationField has focus, selects the application page tab holding its enclosing
 * CustomTable. Each failed lookup (no table, no page, page not listed) stops quietly.
 */
package jcolumn;

import javax.swing.SwingUtilities;

import jclient.CustomTable;
import jclient.TablePage;

import trader.common.document.DurationField;

class TableFocusTask implements Runnable {
	final DataPublisher owner;

	TableFocusTask(DataPublisher owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (!((DurationField) owner.component).hasFocus())
			return;
		CustomTable table = (CustomTable) SwingUtilities.getAncestorOfClass(CustomTable.class, owner.component);
		if (table == null)
			return;
		TablePage page = table.page();
		if (page == null)
			return;
		int index = Column.getApp().getPageList().indexOf(page);
		if (index != -1) {
			Column.getApp().getPageTabs().select(index);
		}
	}
}
