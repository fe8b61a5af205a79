package trader.rebalance.portfolio;

import jclient.ColumnRow;

import trader.common.data.table.RowVisitor;

/**
 * Has each row take its values again from its instrument.
 */
class RowsActionS implements RowVisitor {
  @Override
  public void apply( ColumnRow row) {
    // Null rows are skipped rather than failing the visit.
    if ( row != null) {
      row.update();
    }
  }
}
