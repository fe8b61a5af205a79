package trader.rebalance.portfolio;

import jclient.ColumnRow;

import trader.common.data.table.RowVisitor;

/**
 * Repaints each row with the values it holds.
 */
class RowsActionR implements RowVisitor {
  @Override
  public void apply( ColumnRow row) {
    // Null rows are skipped rather than failing the visit.
    if ( row != null) {
      row.refresh();
    }
  }
}
