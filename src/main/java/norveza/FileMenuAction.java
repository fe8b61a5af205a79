package norveza;

import trader.action.BaseAction;
import trader.common.tag.ActionTag;

/**
 * The File menu's action of a click trader window; the menu itself holds the window's file items.
 */
class FileMenuAction extends BaseAction {

    private static final long serialVersionUID = 1L;

    final ClickTraderWindow2 window;

    FileMenuAction(ClickTraderWindow2 window, ActionTag tag) {
        // Only the tag is handed to the base action; the window is kept alongside it.
        super(tag);
        this.window = window;
    }
}
