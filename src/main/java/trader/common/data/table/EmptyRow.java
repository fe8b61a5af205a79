package trader.common.data.table;

/**
 * A placeholder row with no contract, used to pad a table.
 */
public class EmptyRow extends ContractRow {

    public EmptyRow() {
        // No table model and no contract, so refreshValues does nothing and computeValue gives
        // null unless frozen.
        super(null, null, 0);
    }

    @Override
    public boolean hasData(jcolumn.Layout layout) {
        return false;
    }
}
