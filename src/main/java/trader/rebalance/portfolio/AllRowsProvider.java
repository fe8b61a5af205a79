package trader.rebalance.portfolio;

import jclient.ColumnRow;

import trader.common.data.table.RowFilter;

/**
 * Accepts every security row of the rebalance table (the rows orders can be made for).
 */
class AllRowsProvider implements RowFilter {
  @Override
  public boolean accept( ColumnRow row) {
    // AccountRow and ContractRow both extend BulkQuery, so currency and contract rows pass alike.
    return row instanceof BulkQuery;
  }
}
