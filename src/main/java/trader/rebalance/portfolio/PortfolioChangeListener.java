package trader.rebalance.portfolio;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import app.brabeto.FxPosition;

/**
 * When the portfolio's positions are loaded or change, each position's contract is handed to the
 * table's pending updates, which add or update its row.
 */
class PortfolioChangeListener implements ChangeListener {
  private final RebalanceTable table;

  PortfolioChangeListener( RebalanceTable table) {
    this.table = table;
  }

  @Override
  public void stateChanged( ChangeEvent e) {
    // Every position is passed on each change, not only the changed ones; positions without a
    // contract are skipped.
    for ( FxPosition position : table.getPortfolio().getPositions()) {
      if ( position.getContract() != null) {
        RebalanceTable.getPendingUpdates( table).onItemUpdated( position.getContract());
      }
    }
  }
}
