package veldaren.table.sparse;

import jclient.ColumnRow;
import jclient.Contract2;
import jclient.TextRow;
import jclient.TickerModel;

/**
 * The ticker view of a sparse table: the contract it is given becomes the row of the sparse
 * model, and the table is told to show it again unless the view is paused.
 */
public class SparseTickerModel extends TickerModel {
    private final OrderSource tableModel;
    private final SparseTableModelBase sparseModel;

    public SparseTickerModel(OrderSource tableModel, SparseTableModelBase sparseModel) {
        this.tableModel = tableModel;
        this.sparseModel = sparseModel;
    }

    @Override
    public void setContract(Contract2 contract) {
        // The super call runs first, so the ticker model holds the contract before the sparse
        // model gets its row.
        super.setContract(contract);
        // Each contract gets a new row, which replaces the sparse model's previous data.
        ColumnRow row = new TextRow();
        row.setContract(contract);
        sparseModel.setData(row);
        // While paused, the data is replaced without an event; resume() sends it.
        if (!isPaused()) {
            tableModel.fireTableDataChanged();
        }
    }

    /** Shows what changed while the view was paused. */
    @Override
    public void resume() {
        super.resume();
        tableModel.fireTableDataChanged();
    }

    @Override
    public void dispose() {
        super.dispose();
        // After dispose the sparse model holds no row.
        sparseModel.setData(null);
    }
}
