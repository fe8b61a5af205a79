package trader.action;

import jclient.OrderList;

/** A window whose selected orders a hotkey acts on. */
public interface IActiveLocator {
    /** The orders the window offers to hotkeys. */
    OrderList getLocator();
}
