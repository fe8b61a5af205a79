package trader.rebalance.portfolio;

import jclient.Contract2;

import trader.common.data.DataCallback;

/**
 * Gets the currency pair asked for when a currency was selected, and adds the currency's row to
 * the table when it has none yet.
 */
class SelectionHandler implements DataCallback {
  private final RebalanceTable table;

  SelectionHandler( RebalanceTable table) {
    this.table = table;
  }

  void onCurrencyPair( String currency, Contract2 pair) {
    // A currency that already has a row keeps it, so repeated answers for one currency add a
    // single row.
    if ( table.findRow( new RowActionEvent( currency)) != null) {
      return;
    }
    table.insertRow( new AccountRow( table, currency, pair), -1);
  }
}
