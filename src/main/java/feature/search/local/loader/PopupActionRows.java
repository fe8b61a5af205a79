package feature.search.local.loader;

import feature.search.SearchCallback;
import feature.search.SearchLocator;
import feature.search.local.RecordKind;
import feature.search.local.SearchCollector;
import feature.search.local.SearchRecord;

import jclient.AppContext;
import jclient.Contract2;
import jclient.TablePopupHandler;
import jclient.TradingWindow;

import jutils.StringUtils;

import pelbetec.ArHotkey;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;

import trader.common.hotkey.HotkeyHandler;

/**
 * Adds a search row for each action of a table popup that the builder takes: the popups list the
 * available popup hotkeys of the main window. Locating a row runs its action, on the builder's
 * contract when it has one.
 */
abstract class PopupActionRows {

  /** Whether the action belongs to the rows of this builder. */
  protected abstract boolean accepts(HotkeyAction aAction);

  /** The contract the actions run on; null for the rows selected where the user is. */
  protected Contract2 contract() {
    return null;
  }

  void addTo(TablePopupHandler aHandler, SearchCollector aCollector) {
    TradingWindow l_main = AppContext.getMainWindow();
    HotkeyHandler l_hotkeys = l_main == null ? null : l_main.getHotkeyHandler();
    // Any missing link from the main window to the popup hotkeys means no rows are added.
    ArHotkey l_popup = l_hotkeys == null || l_hotkeys.getHotkeyMgr() == null ? null : l_hotkeys.getHotkeyMgr().getPopupHotkeys();
    if (l_popup == null)
      return;
    // Taken once for each addTo and shared by every row added. A null contract means the action
    // runs on the current selection.
    Contract2 l_contract = contract();
    for (int i = 0; i < l_popup.size(); i++) {
      HotkeyAction l_action = l_popup.getHotkey(i).getAction();
      // Skips missing, unavailable and unaccepted actions.
      if (l_action == null || !l_action.isAvailable() || !accepts(l_action))
        continue;
      String l_label = l_action.getLabel();
      // A blank label adds no row. The label serves as both the search name and the shown text.
      if (StringUtils.hasText(l_label))
        aCollector.add(new SearchRecord(RecordKind.POPUP_ITEM, l_label, l_label, new ActionLocator(l_action, l_contract)));
    }
  }

  /** Runs the action, after making its contract the active one. */
  private static final class ActionLocator implements SearchLocator {
    private final HotkeyAction action;
    private final Contract2 contract;

    ActionLocator(HotkeyAction aAction, Contract2 aContract) {
      action = aAction;
      contract = aContract;
    }

    public void locate(SearchCallback aCallback) {
      AppContext l_context = AppContext.getInstance();
      try {
        // The active contract stays changed even when the action then fails. A null contract
        // leaves the active one as it is.
        if (contract != null)
          l_context.setActiveContract(contract);
        action.execute(l_context, null);
        // Advance and completion are reported only on success. A HotkeyException reports its
        // message as a failure, and other exceptions propagate.
        aCallback.advance(0);
        aCallback.onPresentationCompleted();
      } catch (HotkeyException l_ex) {
        aCallback.onFailure(l_ex.getMessage());
      }
    }
  }
}
