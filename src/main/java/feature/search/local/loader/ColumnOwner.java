package feature.search.local.loader;

import pelbetec.HotkeyAction;

/** The rows of the popup actions that need no selected row. */
class ColumnOwner extends PopupActionRows {

  @Override protected boolean accepts(HotkeyAction aAction) {
    // Takes every action that is not selection-based, whatever mode it needs.
    return !aAction.isSelectionBased();
  }
}
