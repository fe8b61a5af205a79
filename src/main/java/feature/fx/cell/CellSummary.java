package feature.fx.cell;

import java.util.ArrayList;

import jclient.AppContext;
import jclient.Contract2;
import jclient.Order;

/**
 * The cells past a limit that have working orders, with their symbols and the number of those
 * orders.
 */
class CellSummary {
	private final int maxAllowed;
	private final ArrayList cells = new ArrayList();
	private final StringBuilder labels = new StringBuilder();
	private int count;

	/**
	 * @param maxAllowed the number of cells kept; cells at this index and beyond are counted
	 * @param seed cells counted in any case; may be null
	 */
	CellSummary(int maxAllowed, CellView[] seed) {
		this.maxAllowed = maxAllowed;
		if (seed != null) {
			for (int i = 0; i < seed.length; i++) {
				// Seed cells are added at maxAllowed, the first counted index, so they always pass
				// the limit check.
				add(this, seed[i], maxAllowed);
			}
		}
	}

	static void add(CellSummary summary, CellView cell, int index) {
		// Cells before the limit, empty cells and cells without data count nothing.
		if (index < summary.maxAllowed || cell == null || cell.getData() == null) {
			return;
		}
		Contract2 contract = cell.getData().getContract();
		if (contract == null) {
			return;
		}
		int orders = 0;
		// Counts only cancellable orders with the same conid; three such orders add 3 to count.
		for (Order order : AppContext.getInstance().getOrders().getAll()) {
			if (order.getConid() == contract.getConid() && order.isCancellable()) {
				orders++;
			}
		}
		// A cell with no such orders is left out of both cells and labels.
		if (orders == 0) {
			return;
		}
		summary.cells.add(cell);
		// Labels read like "EUR.USD, GBP.JPY".
		if (summary.labels.length() > 0) {
			summary.labels.append(", ");
		}
		summary.labels.append(contract.getSymbol()).append('.').append(contract.getCurrency());
		summary.count += orders;
	}

	/**
	 * Returns the live list, not a copy.
	 */
	static ArrayList getCells(CellSummary summary) {
		return summary.cells;
	}

	static StringBuilder getLabels(CellSummary summary) {
		return summary.labels;
	}

	static int getCount(CellSummary summary) {
		return summary.count;
	}
}
