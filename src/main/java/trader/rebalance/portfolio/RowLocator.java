package trader.rebalance.portfolio;

/**
 * A blank row of the rebalance table, where the user enters a new symbol.
 */
class RowLocator extends RebalanceRow {
}
