package trader.rebalance.portfolio;

import jclient.ColumnRow;

import trader.common.data.table.RowFilter;

/**
 * Accepts the contract rows of the rebalance table.
 */
class PendingRowsProvider implements RowFilter {
  @Override
  public boolean accept( ColumnRow row) {
    // Only ContractRow passes; currency rows are left out.
    return row instanceof ContractRow;
  }
}
