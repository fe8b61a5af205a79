package trader.rebalance.portfolio;

import jclient.AccessibleItem;
import jclient.ColumnRow;
import jclient.PositionRow;

import jtable.jtsrow.JtsRow;

/**
 * After the access to some market data changed, updates the market data button of each row of
 * the table that shows that data.
 */
class OverlineChangeTask implements Runnable {
  private final PortfolioTable table;
  private final AccessibleItem item;

  OverlineChangeTask( PortfolioTable table, AccessibleItem item) {
    this.table = table;
    this.item = item;
  }

  @Override
  public void run() {
    RebalanceTable model = table.model();
    // The table may have no model yet, and then there are no rows to update.
    if ( model == null) {
      return;
    }
    for ( int i = 0; i < model.getRowCount(); i++) {
      ColumnRow row = model.getRow( i);
      // Both types are needed: PositionRow picks the rows, and JtsRow is what
      // processOverlineChange takes. The market data is matched by identity.
      if ( row instanceof PositionRow && row instanceof JtsRow && row.getInstrument() != null
          && row.getInstrument().getAuctionData() == item) {
        table.processOverlineChange( ( JtsRow)row);
      }
    }
  }
}
