package trader.rebalance.portfolio;

/**
 * Adds the rows of the account's model, after the saved rows were loaded.
 */
class LoadRowsTask implements Runnable {
  private final RebalanceTable table;

  LoadRowsTask( RebalanceTable table) {
    this.table = table;
  }

  @Override
  public void run() {
    // Run as a task so the model rows go in after the saved rows.
    RebalanceTable.loadModelRows( table, false);
  }
}
