/*
 * Collects cell data into a CellStore's list and flushes the store whenever it reports it should,
 * returning the same view on every put.
 */
package feature.fx;

import feature.fx.cell.CellView;
import feature.fx.cell.CellData;

class FxCellAdder implements CellSink {
    final CellView cell;
    final CellStore store;

    FxCellAdder(CellStore cellStore, CellView view) {
        store = cellStore;
        cell = view;
    }

    public CellView put(CellData data) {
        CellStore.cellsOf(store).add(data);
        if (CellStore.shouldFlush(store)) {
            CellStore.flush(store);
        }
        return cell;
    }

}
