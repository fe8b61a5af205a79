package portfolio;

import feature.messages.Message;

import jclient.ApplicationMode;

import trader.common.tag.ActionTag;

/**
 * The dialog that closes a virtual position; the confirmation it asks first.
 */
public class VirtualPositionDialog {

    /** The confirmation asked before the position is closed. */
    public static Message createMessage(int id) {
        return new Message(id, 3, new ActionTag("Close_virtual_pos_note"), null, ApplicationMode.TRADING);
    }
}
