package feature.blotter.crossorder;

import feature.messages.Message;

import jclient.ApplicationMode;

/**
 * Asks before a cross order is submitted.
 */
public class CrossOrderConfirmMessage extends Message {

    public CrossOrderConfirmMessage(int id) {
        // The id comes from the caller. The other two arguments are the same for every instance.
        super(id, 3, ApplicationMode.TRADING);
    }
}
