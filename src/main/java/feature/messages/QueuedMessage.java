package feature.messages;

import jclient.ApplicationMode;

import trader.common.tag.ActionTag;

/**
 * A message that is shown after the messages already waiting.
 */
public class QueuedMessage extends Message {

    /**
     * Only the type differs from Message; the arguments pass through unchanged.
     */
    public QueuedMessage(int id, int displayType, ActionTag tag, ApplicationMode mode) {
        super(id, displayType, tag, mode);
    }
}
