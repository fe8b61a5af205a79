package trader.rebalance.portfolio;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Reloads the table when the session's configuration changed.
 */
class ContractListener implements ChangeListener {
  private final RebalanceTable table;

  ContractListener( RebalanceTable table) {
    this.table = table;
  }

  @Override
  public void stateChanged( ChangeEvent e) {
    // Any configuration change reloads the whole table; the event itself is not read.
    RebalanceTable.onConfigChanged( table);
  }
}
