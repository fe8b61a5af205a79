package feature.fx;

import feature.fx.cell.CellData;

import java.util.Iterator;

/**
 * Puts a loaded batch of cells into the cell model, then tells the waiting listener once.
 */
class CellStoreTask {
	final FxCellManager manager;
	final CellStore store;

	CellStoreTask(FxCellManager manager, CellStore store) {
		this.manager = manager;
		this.store = store;
	}

	void execute() {
		CellModel model = FxCellManager.lockOf(manager);
		// The model is replaced by this batch, in the order the cells arrived.
		model.clear();
		for (Iterator i = store.getCells().iterator(); i.hasNext();) {
			model.addCell((CellData) i.next());
		}
		ListFactory listener = FxCellManager.listenerOf(manager);
		if (listener != null) {
			// Cleared before the call, so the listener is told only once even if it starts another
			// load.
			FxCellManager.setListenerOf(manager, null);
			listener.onFxModelLoaded();
		}
	}
}
