package feature.fx;

import feature.fx.cell.CellView;

import java.util.ArrayList;
import java.util.List;

/**
 * One loading of the grid's cells: each view is loaded from its cell loader, and once every
 * started load has delivered its data the batch is handed to the cell manager.
 */
public class CellStore {
	private final FxCellManager manager;
	private final List cells = new ArrayList();
	private int expected;
	private boolean started;
	private boolean flushed;

	public CellStore(FxCellManager manager) {
		this.manager = manager;
	}

	/**
	 * Loads one view from its loader; a loader that starts nothing adds nothing to wait for.
	 */
	public synchronized void load(CellLoader loader, CellView view) {
		// Counted before load, because a load that delivers at once inside loader.load must
		// already be included in the count that shouldFlush checks.
		expected++;
		if (loader == null || !loader.load(new FxCellAdder(this, view), null)) {
			// load returned false or there is no loader: nothing will arrive for this view.
			expected--;
		}
	}

	/**
	 * Called once all loads are started; flushes at once when nothing is left to wait for.
	 */
	public synchronized void start() {
		// No flush happens before start, even if every load has already delivered.
		started = true;
		if (shouldFlush(this)) {
			flush(this);
		}
	}

	public synchronized List getCells() {
		// A copy, so the caller iterates without holding this lock.
		return new ArrayList(cells);
	}

	static List cellsOf(CellStore store) {
		return store.cells;
	}

	static boolean shouldFlush(CellStore store) {
		// flushed keeps the batch from being handed over twice.
		return store.started && !store.flushed && store.cells.size() >= store.expected;
	}

	static void flush(CellStore store) {
		// Set before refresh, so a check made during refresh cannot flush again.
		store.flushed = true;
		store.manager.refresh(store);
	}
}
