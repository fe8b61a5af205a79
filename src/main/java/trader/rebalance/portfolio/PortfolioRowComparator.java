package trader.rebalance.portfolio;

import java.util.Comparator;

import jclient.ColumnRow;

/**
 * Orders the rows of the rebalance table: the total row first, then the security and currency
 * rows by symbol, and the blank rows last.
 */
class PortfolioRowComparator implements Comparator<ColumnRow> {
  private final RebalanceTable table;

  PortfolioRowComparator( RebalanceTable table) {
    this.table = table;
  }

  @Override
  public int compare( ColumnRow a, ColumnRow b) {
    int rankA = rank( a);
    int rankB = rank( b);
    if ( rankA != rankB) {
      // Ranks run from 0 to 2, so the difference cannot overflow.
      return rankA - rankB;
    }
    // A null key sorts as empty text, ahead of every named row of the same rank.
    String symbolA = a.getRowKey() == null ? "" : a.getRowKey();
    String symbolB = b.getRowKey() == null ? "" : b.getRowKey();
    // Case is ignored, so "aapl" comes before "IBM".
    return symbolA.compareToIgnoreCase( symbolB);
  }

  private static int rank( ColumnRow row) {
    if ( row instanceof TotalBaseRow) {
      return 0;
    }
    // Ranks: the total row is 0, a RowLocator is 2, and every other row is 1.
    return row instanceof RowLocator ? 2 : 1;
  }
}
