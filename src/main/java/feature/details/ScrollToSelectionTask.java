/*
 * Runnable that scrolls the table on the ChartOrder's tab to its selected row. It walks tab item,
 * TableHost content and table, and stops quietly at any null link.
 */
package feature.details;

import jclient.CustomTable;
import jclient.TableHost;

import trader.tab.TabItem;

class ScrollToSelectionTask implements Runnable {

	final ChartOrder chartOrder;

	ScrollToSelectionTask(ChartOrder chartOrder) {
		this.chartOrder = chartOrder;
	}

	@Override
	public void run() {
		TabItem tabItem;
		TableHost tableHost;
		CustomTable table;
		// The table's own scrollToSelectionAfterSorting setting must also be true; otherwise the
		// view stays where it is.
		if ((tabItem = ChartOrder.getTabItem(this.chartOrder)) == null
				|| (tableHost = tabItem.getContent() instanceof TableHost host ? host : null) == null
				|| (table = tableHost.getTable()) == null
				|| !table.scrollToSelectionAfterSorting()) {
			return;
		}
		table.scrollToSelectedRow();
	}
}
