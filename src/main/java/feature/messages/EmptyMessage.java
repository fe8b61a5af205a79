package feature.messages;

import jclient.ApplicationMode;

import trader.common.tag.ActionTag;

/**
 * A message with no text of its own; only its tag names it.
 */
public class EmptyMessage extends Message {

    /**
     * Adds nothing to Message; the arguments pass straight through.
     */
    public EmptyMessage(int id, int displayType, ActionTag tag, ApplicationMode mode) {
        super(id, displayType, tag, mode);
    }
}
