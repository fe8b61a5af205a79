package trader.rebalance.portfolio;

import jtable.basic.TablePolicy;

/**
 * The table rules of the rebalance table: it shows the table's layout columns and sorts by the
 * table's sort state.
 */
class ColumnsPolicy implements TablePolicy {
  private final RebalanceTable table;
  private final RebalanceTable sorter;

  /**
   * The table supplies the rows and layout columns and the sorter supplies the sort state; both
   * may be the same table.
   */
  ColumnsPolicy( RebalanceTable table, RebalanceTable sorter) {
    this.table = table;
    this.sorter = sorter;
  }

  RebalanceTable getTable() {
    return table;
  }

  RebalanceTable getSorter() {
    return sorter;
  }
}
