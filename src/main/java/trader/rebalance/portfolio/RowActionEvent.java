package trader.rebalance.portfolio;

import jclient.ColumnRow;

import jutils.StringUtils;

import trader.common.data.table.RowPredicate;

/**
 * Accepts the rows of one key, as when the user removes a currency row.
 */
class RowActionEvent implements RowPredicate {
  private final String rowKey;

  RowActionEvent( String rowKey) {
    this.rowKey = rowKey;
  }

  @Override
  public boolean test( ColumnRow row) {
    // Null rows never match; other rows match when their key equals rowKey.
    return row != null && StringUtils.equals( row.getRowKey(), rowKey);
  }
}
