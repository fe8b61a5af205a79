package trader.rebalance.portfolio;

import jclient.ColumnRow;

import trader.common.data.table.RowFilter;

/**
 * Accepts the currency rows of the rebalance table.
 */
class CurrentRowsProvider implements RowFilter {
  @Override
  public boolean accept( ColumnRow row) {
    // Only AccountRow passes; contract rows are left out.
    return row instanceof AccountRow;
  }
}
