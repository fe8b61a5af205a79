package trader.rebalance.portfolio;

import jclient.ColumnRow;

import trader.common.data.table.RowVisitor;

/**
 * Run over the rows after the table was rebuilt: each row shows its values again.
 */
class SelectionRowsTask implements RowVisitor {
  private final RebalanceTable table;

  SelectionRowsTask( RebalanceTable table) {
    this.table = table;
  }

  @Override
  public void apply( ColumnRow row) {
    // Null rows and rows of another table are skipped, even when the visitor is run over them.
    if ( row != null && row.getTable() == table) {
      row.update();
    }
  }
}
