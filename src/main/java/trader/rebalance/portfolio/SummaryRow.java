package trader.rebalance.portfolio;

/**
 * A row of the rebalance table that sums up the rows of its group, with the group's target
 * weight and share of the net liquidation value.
 */
public abstract class SummaryRow extends BulkQuery {

    private final RebalanceTable table;

    /**
     * @param symbol the symbol the row is shown and found by (such as the base currency)
     * @param type the instrument the row stands for (Instrument2.SUBTOTAL_TYPE for a summary)
     * @param targetPercent the row's target weight; Double.MAX_VALUE for none
     */
    protected SummaryRow(RebalanceTable table, String symbol, jclient.Instrument2 type, double targetPercent) {
        super(symbol, symbol, type);
        this.table = table;
        setWeight(targetPercent);
    }

    @Override
    public RebalanceTable getTable() {
        return table;
    }
}
