package feature.combo;

import jclient.OrderTarget;

/**
 * The side of an order ticket a combo entry panel works for: where its orders go, and where its
 * messages are shown.
 */
public interface SpreadLeg {

    /** Where the orders placed from the panel go. */
    OrderTarget getTarget();

    /** Shows the message on the ticket; error marks it as a failure. */
    void showMessage(String message, boolean error);
}
