package norveza;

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
}
