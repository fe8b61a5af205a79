package pelbetec;

import jclient.Contract2;

import lannovio.BookWindow;
import lannovio.IRestrictedWindow;

import pelbetec.selection.SelectedItem;

import trader.common.hotkey.HotkeyHandler;

/**
 * The work of BookTraderAction: opens a book trader (click trader) window on the contract of the
 * first selected item, or on the empty contract when nothing with a contract is selected.
 */
class BookTraderExecutor implements ColumnOwner {
    private final BookTraderAction action;

    BookTraderExecutor(BookTraderAction action) {
        this.action = action;
    }

    public void executeFor(HotkeyHandler handler, SelectedItem[] items) {
        // Only the first item counts; an empty selection or a first item without a contract opens
        // on Contract2.EMPTY.
        Contract2 contract = items.length == 0 ? null : items[0].getContract();
        BookWindow window = IRestrictedWindow.Type.CLICK_TRADER_WINDOW.createNewController(
                contract != null ? contract : Contract2.EMPTY, null, null, null, null, false);
        // The controller may come without a frame, and then nothing is shown.
        if (window.getFrame() != null) {
            window.getFrame().setVisible(true);
        }
    }
}
