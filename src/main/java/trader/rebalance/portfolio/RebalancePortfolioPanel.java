package trader.rebalance.portfolio;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import trader.rebalance.RebalanceContext;

/**
 * The panel of the rebalance tool: the portfolio table over its rebalance table model.
 */
public class RebalancePortfolioPanel extends JPanel {
  private final RebalanceContext context;
  private PortfolioTable table;

  public RebalancePortfolioPanel( RebalanceContext context) {
    super( new BorderLayout());
    this.context = context;
  }

  public RebalanceContext getRebalanceContext() {
    return context;
  }

  /** The table the panel shows. */
  public void setTable( PortfolioTable table) {
    // Only keeps the reference; the table is not added to the panel here.
    this.table = table;
  }

  public PortfolioTable getTable() {
    return table;
  }

  /** Shows the table's rows again. */
  public void refresh() {
    // Repaints the panel only; rows keep the values they hold.
    repaint();
  }
}
