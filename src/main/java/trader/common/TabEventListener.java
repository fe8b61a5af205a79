package trader.common;

import jclient.TradeRecord;

/**
 * Listener for changes of a tabbed trading window.
 */
public interface TabEventListener {

    /** The window was updated. */
    default void onUpdate(TradeRecord record) {
    }

    /** The window was moved. */
    default void onWindowMoved(TradeRecord topWindow) {
    }
}
