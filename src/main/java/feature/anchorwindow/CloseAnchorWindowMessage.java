package feature.anchorwindow;

import trader.common.tag.ActionTags;

/**
 * Asks before an anchor window closes.
 */
public class CloseAnchorWindowMessage extends CloseWindowMessage {

    public CloseAnchorWindowMessage(int id) {
        // The text, option and title all come from the anchor close tags.
        super(id, ActionTags.ANCHOR_CLOSE_TEXT, ActionTags.ANCHOR_CLOSE_OPTION, ActionTags.ANCHOR_CLOSE_TITLE);
    }
}
