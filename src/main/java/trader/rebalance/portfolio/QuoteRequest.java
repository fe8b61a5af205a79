package trader.rebalance.portfolio;

import belvalio.event.SettingsListener;

/**
 * When the settings change, the portfolio table shows its rows again.
 */
class QuoteRequest implements SettingsListener {
  private final PortfolioTable table;

  QuoteRequest( PortfolioTable table) {
    this.table = table;
  }

  @Override
  public void settingsChanged() {
    // Only repaints the table; no quotes are requested here.
    table.repaint();
  }
}
