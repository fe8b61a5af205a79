package trader.rebalance.portfolio;

import trader.common.data.DataListener;

/**
 * When the account's model changes, the rows take its target percentages again.
 */
class UserModelListener implements DataListener {
  private final RebalanceTable table;

  UserModelListener( RebalanceTable table) {
    this.table = table;
  }

  @Override
  public void refresh() {
    // Runs on every change of the model, so rows take the model's percentages again each time.
    table.updateRowsFromModel();
  }
}
