package trader.order.confirm;

import feature.messages.Message;

import jclient.ApplicationMode;

import trader.common.tag.ActionTag;

/**
 * Asks before an order or a ticket is submitted.
 */
public class SubmitConfirmMessage extends Message {

    public SubmitConfirmMessage(int id) {
        super(id, 3, new ActionTag("Confirm_order_submit"), ApplicationMode.TRADING);
    }
}
