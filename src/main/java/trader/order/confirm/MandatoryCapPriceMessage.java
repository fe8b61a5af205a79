package trader.order.confirm;

import feature.messages.Message;

import jclient.ApplicationMode;

import trader.common.tag.ActionTag;

/**
 * Tells that a market order needs a cap price before it is sent.
 */
public class MandatoryCapPriceMessage extends Message {

    public MandatoryCapPriceMessage(int id) {
        super(id, 3, new ActionTag("Mandatory_cap_price_prompt"), ApplicationMode.TRADING);
    }
}
