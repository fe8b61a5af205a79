package jalrotor.base;

import jtable.expandable.RowExpander;

/**
 * The row structure of an account table, as its data model tells it.
 */
class BulkQuery implements RowExpander {

    private final ResolvedValue model;

    BulkQuery(ResolvedValue model) {
        this.model = model;
    }

    /**
     * Asks the model on every call, so the structure follows the rows as they change.
     */
    public int getParentRow(int modelRow) {
        return model.getParentRow(modelRow);
    }

    public boolean hasChildren(int modelRow) {
        return model.hasChildren(modelRow);
    }
}
