package portfolio;

import feature.messages.Message;

import jclient.ApplicationMode;

import trader.common.tag.ActionTag;

/**
 * The dialog that closes a position; the confirmation it asks first.
 */
public class PositionCloseDialog {

    /** The confirmation asked before the position is closed. */
    public static Message createMessage(int id) {
        // Each call builds a new confirmation for the given id, tagged for closing a position in
        // trading mode.
        return new Message(id, 3, new ActionTag("Confirm_close_position_cancel_order"), null, ApplicationMode.TRADING);
    }
}
