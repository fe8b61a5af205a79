package norveza;

import jclient.Contract2;
import pelbetec.selection.SelectedItem;
import pelbetec.selection.SelectionItem;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionManager;

/**
 * The selection manager of a click trader window, running its hotkeys through the window's
 * router.
 */
class ChildRegistry extends SelectionManager {

    final ClickTraderWindow2 window;

    ChildRegistry(ClickTraderWindow2 window, HotkeyRouter router) {
        super(router, Context.BOOK_TRADER);
        this.window = window;
    }

    /** What is selected in the window, else the window's contract, which its order buttons trade. */
    @Override
    public SelectionItem[] getSelections2() {
        SelectionItem[] items = super.getSelections2();
        // A real selection always wins. An undefined contract leaves the empty array as it is.
        if (items.length > 0 || Contract2.isUndefined(window.getContract())) {
            return items;
        }
        // The contract stands in as one item with no order, so the order buttons still have a
        // target.
        return new SelectionItem[] { new SelectedItem(window.getContract(), null, this) };
    }
}
