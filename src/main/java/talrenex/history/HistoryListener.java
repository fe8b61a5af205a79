package talrenex.history;

import jclient.Order;

/**
 * Hears the tickets of the order history: each one as it is read, then the end of the history.
 */
public interface HistoryListener {

    /**
     * Called for each ticket of the history, one at a time, as it is read.
     */
    void onHistoryTicket(Order ticket);

    /**
     * Comes after the last ticket of the history has been heard.
     */
    void onHistoryEnd();
}
