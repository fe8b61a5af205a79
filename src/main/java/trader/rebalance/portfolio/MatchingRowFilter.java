package trader.rebalance.portfolio;

import jclient.ColumnRow;

import trader.common.data.table.RowFilter;

/**
 * Accepts the given row itself.
 */
class MatchingRowFilter implements RowFilter {
  private final RebalanceItem row;

  MatchingRowFilter( RebalanceItem row) {
    this.row = row;
  }

  @Override
  public boolean accept( ColumnRow candidate) {
    // Identity, not equals: an equal but separate row is rejected.
    return candidate == row;
  }
}
