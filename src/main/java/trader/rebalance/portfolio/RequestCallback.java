package trader.rebalance.portfolio;

import jclient.Contract2;

import jutils.StringUtils;

import trader.common.data.ContractRequestCallback;
import trader.common.data.DataCallback;

/**
 * The answer to a currency pair request: hands the pair of the currency on to the selection
 * handler that asked for it.
 */
class RequestCallback implements DataCallback, ContractRequestCallback {
  private final DataCallback trigger;
  private final String baseCurrency;
  private final String currency;

  RequestCallback( DataCallback trigger, String baseCurrency, String currency) {
    this.trigger = trigger;
    this.baseCurrency = baseCurrency;
    this.currency = currency;
  }

  @Override
  public void onSuccess( Contract2 pair) {
    // Only a SelectionHandler takes the pair; a success for any other trigger is dropped.
    if ( trigger instanceof SelectionHandler) {
      ( ( SelectionHandler)trigger).onCurrencyPair( currency, pair);
    }
  }

  @Override
  public void onFailure( String reason) {
    // A failure is only logged; the trigger is not told, so no row is added.
    StringUtils.logWarning( "no " + currency + "/" + baseCurrency + " pair: " + reason);
  }
}
