package feature.search.local.loader;

import jclient.ApplicationMode;
import jclient.Contract2;

import pelbetec.HotkeyAction;

/**
 * The rows of the popup actions that act on a ticker row and place no orders, run on the sample
 * contract of the rows.
 */
class FormattedValueColumn extends PopupActionRows {
  private final ContractRows rows;

  FormattedValueColumn(ContractRows aRows) {
    rows = aRows;
  }

  @Override protected boolean accepts(HotkeyAction aAction) {
    // The opposite TRADING test from BulkQuery, so each selection-based action goes to exactly one
    // of the two.
    return aAction.isSelectionBased() && aAction.requiredMode() != ApplicationMode.TRADING;
  }

  @Override protected Contract2 contract() {
    return BulkQuery.sampleOf(rows);
  }
}
