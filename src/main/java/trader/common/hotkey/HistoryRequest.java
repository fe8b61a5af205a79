package trader.common.hotkey;

import feature.slb.LocateCallback;

import pelbetec.HotkeyException;
import pelbetec.PreBorrowSharesAction;
import pelbetec.selection.SelectionList;

/**
 * Once the stock loan desk has located the shares, opens the tickets of the selection to borrow them;
 * a failed locate is shown to the user.
 */
class HistoryRequest implements LocateCallback {
    final HotkeyHandler handler;
    final SelectionList selection;
    final PreBorrowSharesAction action;

    HistoryRequest(HotkeyHandler handler, SelectionList selection, PreBorrowSharesAction action) {
        this.handler = handler;
        this.selection = selection;
        this.action = action;
    }

    @Override
    public void onLocated() {
        // Opens the tickets of the selection captured when the locate was asked for, not of
        // whatever is selected now.
        try {
            handler.openSelectedTickets(selection);
        } catch (HotkeyException e) {
            // the handler has told the user already
        }
    }

    @Override
    public void onLocateFailed(String reason) {
        // The locate desk's reason goes to the user unchanged.
        handler.showError(reason);
    }
}
