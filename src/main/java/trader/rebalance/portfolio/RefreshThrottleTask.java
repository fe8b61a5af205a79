package trader.rebalance.portfolio;

import jclient.ColumnRow;

/**
 * Refreshes the rows of one currency (the base currency), run through the table's throttle.
 */
class RefreshThrottleTask implements Runnable {
  private final RebalanceTable table;
  private final String currency;

  RefreshThrottleTask( RebalanceTable table, String currency) {
    this.table = table;
    this.currency = currency;
  }

  @Override
  public void run() {
    // Matches rows whose key equals the currency.
    RowActionEvent filter = new RowActionEvent( currency);
    // getRowCount is read on every pass, so rows added or removed during the loop move its end.
    for ( int i = 0; i < table.getRowCount(); i++) {
      ColumnRow row = table.getRow( i);
      if ( filter.test( row)) {
        row.refresh();
      }
    }
  }
}
