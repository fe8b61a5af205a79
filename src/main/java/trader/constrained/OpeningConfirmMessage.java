package trader.constrained;

import feature.messages.Message;

import jclient.ApplicationMode;

import trader.common.tag.ActionTag;

/**
 * The confirmation asked before a window of a kind that is kept to a limited number is opened.
 */
public class OpeningConfirmMessage extends Message {

    public OpeningConfirmMessage(int id, ActionTag tag) {
        // Every such message is made with the same 3 and mode; only the id and tag vary.
        super(id, 3, tag, ApplicationMode.FINANCIAL_DATA);
    }
}
