package trader.rebalance.portfolio;

/**
 * A row of the rebalance table that sums up the rows of its group, with the group's target
 * weight and share of the net liquidation value.
 */
public abstract class SummaryRow extends RebalanceItem {

    protected SummaryRow() {
    }
}
