package trader.rebalance.portfolio;

import jclient.Instrument2;

/**
 * A currency row of the rebalance table: the cash held in one currency, found by the currency's
 * code; its instrument is the currency's pair with the base currency.
 */
class AccountRow extends BulkQuery {
  private final RebalanceTable table;

  AccountRow( RebalanceTable table, String currency, Instrument2 pair) {
    // The currency code serves as both the security key and the symbol.
    super( currency, currency, pair);
    this.table = table;
  }

  @Override
  public RebalanceTable getTable() {
    return table;
  }
}
