package feature.search.local.loader;

import jclient.ApplicationMode;
import jclient.Contract2;

import pelbetec.HotkeyAction;

/**
 * The rows of the popup actions that trade the selected contract, run on the sample contract of
 * the rows; only added where trading is allowed.
 */
class BulkQuery extends PopupActionRows {
  private final ContractRows rows;

  BulkQuery(ContractRows aRows) {
    rows = aRows;
  }

  @Override protected boolean accepts(HotkeyAction aAction) {
    // Takes only selection-based actions that need TRADING mode. FormattedValueColumn takes the
    // other selection-based ones.
    return aAction.isSelectionBased() && aAction.requiredMode() == ApplicationMode.TRADING;
  }

  @Override protected Contract2 contract() {
    return sampleOf(rows);
  }

  /** The sample contract the rows act on: the underlying, else the exchange, else the currency. */
  static Contract2 sampleOf(ContractRows aRows) {
    // Tries the underlying, then the exchange, then the currency. Returns null when all three are
    // missing.
    Contract2 l_contract = ContractRows.getUnderlyingSubscription(aRows);
    if (l_contract == null)
      l_contract = ContractRows.getExchangeSubscription(aRows);
    if (l_contract == null)
      l_contract = ContractRows.getCurrencySubscription(aRows);
    return l_contract;
  }
}
