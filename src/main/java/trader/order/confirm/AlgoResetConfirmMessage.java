package trader.order.confirm;

import feature.messages.Message;

import jclient.ApplicationMode;

import trader.common.tag.ActionTag;

/**
 * Asks before the parameters of an algo order are reset.
 */
public class AlgoResetConfirmMessage extends Message {

    public AlgoResetConfirmMessage(int id) {
        // Same second argument, 3, and trading mode as the other confirm messages; only the tag
        // differs.
        super(id, 3, new ActionTag("Confirm_algo_order_reset"), ApplicationMode.TRADING);
    }
}
