package trader.rebalance.portfolio;

import jclient.Instrument2;

/**
 * A contract row of the rebalance table: a security with its target weight.
 */
class ContractRow extends BulkQuery {
  private final RebalanceTable table;

  ContractRow( RebalanceTable table, Instrument2 instrument) {
    // The security key is the conid as text; for example, conid 8314 gives "8314".
    super( String.valueOf( instrument.getConid()), instrument.getSymbol(), instrument);
    this.table = table;
  }

  @Override
  public RebalanceTable getTable() {
    return table;
  }

  /**
   * Sets the target weight in percent; a weight the user set marks the row changed, and the row
   * is shown again.
   */
  public void setWeight( double weight, boolean byUser) {
    // The weight is always set, but only a weight from the user also becomes the target, so only
    // it can mark the row changed.
    setWeight( weight);
    if ( byUser) {
      setTargetPercent( weight);
    }
    // The row is shown again after either kind of change.
    update();
  }
}
