package trader.rebalance.portfolio;

import java.util.List;

import jalrotor.def.AccountSpec;

import jfa.models.ModelEntry;

/**
 * Saves the entries collected from the table's rows into the model of the account, later.
 */
class QueueOrdersTask implements Runnable {
  private final RebalanceTable table;
  private final AccountSpec accountSpec;
  /**
   * The list is held as passed in, not copied, so changes made to it before the task runs are
   * saved too.
   */
  private final List<ModelEntry> entries;

  QueueOrdersTask( RebalanceTable table, AccountSpec accountSpec, List<ModelEntry> entries) {
    this.table = table;
    this.accountSpec = accountSpec;
    this.entries = entries;
  }

  @Override
  public void run() {
    RebalanceTable.saveModel( table, accountSpec, entries);
  }
}
