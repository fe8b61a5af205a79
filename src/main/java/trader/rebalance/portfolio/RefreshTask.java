package trader.rebalance.portfolio;

/**
 * The throttled refresh of the rebalance table: repaints all its rows.
 */
class RefreshTask implements Runnable {
  private final RebalanceTable table;

  RefreshTask( RebalanceTable table) {
    this.table = table;
  }

  @Override
  public void run() {
    // With no rows this passes the range 0 to -1.
    table.refreshRange( 0, table.getRowCount() - 1);
  }
}
