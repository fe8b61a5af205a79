package trader.order.confirm;

import feature.messages.Message;

import jclient.ApplicationMode;

import trader.common.tag.ActionTag;

/**
 * Asks before a market order is sent with a price cap.
 */
public class MarketCapConfirmMessage extends Message {

    public MarketCapConfirmMessage(int id) {
        super(id, 3, new ActionTag("Confirm_market_cap"), ApplicationMode.TRADING);
    }
}
