/*
 * Adds table popup search rows through three builders that share one TablePopupHandler. start
 * stores a stop task from the helper. Each addRows run executes that task, resolves the sample
 * underlying, exchange and currency contracts through the context source into fields, and runs the
 * builders. The builders read those fields through the static accessors, and the fields are
 * cleared again once the builders finish.
 */
package feature.search.local.loader;

import feature.search.SearchContext;
import feature.search.local.SearchCollector;
import feature.search.local.SearchSession;
import jclient.Contract2;
import jclient.TablePopupHandler;
import jfix.SecurityType;
import elrelin.Contract;

/**
 * Adds table popup search rows; sample contracts are resolved while the rows are built.
 */
public class ContractRows extends AbstractSearchLoader {

  private final ContractHelper helper = new ContractHelper();

  private Contract2 underlyingSubscription;
  private Contract2 exchangeSubscription;
  private Contract2 currencySubscription;
  /**
   * Set only by start, so without a prior start call addRows runs no stop task.
   */
  private Runnable stopTask;

  @Override public double getSortWeight() {
    return 25752;
  }

  @Override public void start(SearchSession aSession) throws InterruptedException {
    stopTask = helper.stopper();
  }

  public void addRows(SearchCollector aCollector, SearchContext aContext) {

    // The stop task runs at the start of every addRows call, not only the first.
    if (stopTask != null)
      stopTask.run();

    // Must come before the builders, which read the resolved contracts through the static
    // accessors.
    subscribeContracts();

    TablePopupHandler l_popupHandlers = new TablePopupHandler(getContext());
    l_popupHandlers.resetPopups();

    new ColumnOwner().addTo(l_popupHandlers, aCollector);
    new FormattedValueColumn(this).addTo(l_popupHandlers, aCollector);
    // Bulk query rows are built only when the trading policy allows trading actions.
    if (getContext().getTradingPolicy().allowsTradingAction())
      new BulkQuery(this).addTo(l_popupHandlers, aCollector);

    // Reached only if the builders return normally; an exception leaves the resolved contracts in
    // place until the next run overwrites or clears them.
    clearSubscriptions();
  }

  private void subscribeContracts() {
    Contract underlying = helper.contractFor(SecurityType.UNDERLYING);
    // A kind with no sample contract leaves its field unchanged, which after a completed earlier
    // run means null.
    if (underlying != null)
      underlyingSubscription = getContext().getSource().resolve(underlying);
    Contract exchange = helper.contractFor(SecurityType.EXCHANGE);
    if (exchange != null)
      exchangeSubscription = getContext().getSource().resolve(exchange);
    Contract currency = helper.contractFor(SecurityType.CURRENCY);
    if (currency != null)
      currencySubscription = getContext().getSource().resolve(currency);
  }

  private void clearSubscriptions() {
    underlyingSubscription = null;
    exchangeSubscription = null;
    currencySubscription = null;
  }

  // accessors used by the row builders
  static Contract2 getUnderlyingSubscription(ContractRows aRows) {
    return aRows.underlyingSubscription;
  }

  static Contract2 getExchangeSubscription(ContractRows aRows) {
    return aRows.exchangeSubscription;
  }

  static Contract2 getCurrencySubscription(ContractRows aRows) {
    return aRows.currencySubscription;
  }

  static ContractHelper getHelper(ContractRows aRows) {
    return aRows.helper;
  }

}
