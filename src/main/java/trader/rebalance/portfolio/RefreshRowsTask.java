package trader.rebalance.portfolio;

/**
 * Refreshes the account rows of the rebalance table, run after orders were made.
 */
class RefreshRowsTask implements Runnable {
  private final RebalanceTable table;

  RefreshRowsTask( RebalanceTable table) {
    this.table = table;
  }

  @Override
  public void run() {
    // Rows are refreshed when the task runs, not when it is made.
    table.refreshRows();
  }
}
