package trader.rebalance.portfolio;

/**
 * Run after a currency position was added: refreshes the base-currency row of the listener's
 * portfolio, whose cash share the new currency changes.
 */
class BaseCurrencyRefresh implements Runnable {
  private final BaseCurrencyListener listener;

  BaseCurrencyRefresh( BaseCurrencyListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    // The base currency is read when the task runs, not when it is made.
    listener.portfolio.selectAccount( RebalanceTable.accountContext().getBaseCurrency(), false);
  }
}
