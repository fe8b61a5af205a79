package jclient.page;

import jclient.CustomTable;

import trader.tab.WorkspaceTab;

/**
 * Creates the layout helper of the selected workspace page for its table: the helper follows the
 * table's size, position and rows, and is kept under the page's key.
 */
class ScaleTraderKind implements Runnable {

	final WorkspaceObserver owner;
	final CustomTable table;

	ScaleTraderKind(WorkspaceObserver owner, CustomTable table) {
		this.owner = owner;
		this.table = table;
	}

	@Override
	public void run() {
		WorkspaceTab selectedWs = TableLayoutHelper.getApplication().getSelectedWorkspace();
		// Without a selected workspace or a table, no helper is made or stored.
		if (selectedWs == null || table == null) {
			return;
		}
		TableLayoutHelper helper = new TableLayoutHelper();
		// The table is set before the listeners are added, so their first event already sees it.
		TableLayoutHelper.setTable(helper, table);
		table.addComponentListener(new ColumnVisibilityListener(helper));
		table.getModel().addTableModelListener(new TableChangeHandler(helper));
		// Replaces any earlier helper under the same key; this map takes no null key.
		TableLayoutHelper.getInstances().put(selectedWs.getKey(), helper);
		helper.activate();
	}
}
