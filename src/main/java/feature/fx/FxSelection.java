package feature.fx;

import feature.fx.cell.CellAction;
import feature.fx.cell.CellTransferHandler;
import feature.fx.cell.CellView;

/**
 * Shows the selected loaders in the window: the grid is sized to the settings, then each cell is
 * loaded from the loader at its index.
 */
class FxSelection implements Runnable, CellAction {
	final FxContext context;
	final LegSelector selector;
	private CellStore store;
	private CellTransferHandler cells;

	FxSelection(FxContext context, LegSelector selector) {
		this.context = context;
		this.selector = selector;
	}

	public void run() {
		// Source first, then the grid's loader, so the handler read next belongs to the resized
		// grid.
		FxContext.cellManagerOf(context).setSource(selector);
		FxContext.guiOf(context).getGrid().setLoader(selector.getLoader());
		cells = FxContext.guiOf(context).getGrid().getTransferHandler();
		store = new CellStore(FxContext.cellManagerOf(context));
		cells.forEachCell(this);
		// Started only after every cell was visited, so the batch flushes once, complete.
		store.start();
	}

	public void apply(CellView cell) {
		ArCellLoader loaders = selector.getLoader();
		int index = cells.indexOf(cell);
		// Cells past the end of the loader list are not loaded.
		if (index >= 0 && index < loaders.size()) {
			store.load((CellLoader) loaders.get(index), cell);
		}
	}
}
