package pelbetec.selection;

/**
 * The menu an action item is shown in.
 */
public enum MenuContext {
    /**
     * POPUP_MENU is what ChildRegistry assumes when no menu is given.
     */
    MAIN_MENU,
    TICKER_POPUP_MENU,
    POPUP_MENU
}
