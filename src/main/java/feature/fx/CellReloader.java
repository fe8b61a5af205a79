package feature.fx;

import feature.fx.cell.CellAction;
import feature.fx.cell.CellData;
import feature.fx.cell.CellView;

/**
 * Writes each cell's pair back into the current loader list, an empty cell as an empty slot.
 */
class CellReloader implements CellAction {
	final FxCellManager manager;

	CellReloader(FxCellManager manager) {
		this.manager = manager;
	}

	public void apply(CellView cell) {
		CellData data = cell.getData();
		// Appends, so list positions follow the order cells are visited. An empty cell's NONE slot
		// keeps later cells at their index.
		FxCellManager.currentLoaderOf(manager).add(
				data != null && data.getContract() != null ? CellLoader.fromCell(data) : CellLoader.NONE);
	}
}
