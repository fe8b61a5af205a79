package feature.anchorwindow;

import java.awt.event.ActionEvent;

import jclient.TradeRecord;
import jclient.page.PageActions;

import trader.common.tag.ActionTag;

/**
 * Opens the anchor windows of the predefined workspaces.
 */
public final class AnchorWindows {

    private AnchorWindows() { }

    /** Opens the page of the tag, with the trade record as the source of the request. */
    public static void open(TradeRecord tr, ActionTag tag) {
        // The trade record is the event's source and the tag's key its action command, as the page
        // action receives them.
        PageActions.forTag(tag).actionPerformed(new ActionEvent(tr, ActionEvent.ACTION_PERFORMED, tag.key()));
    }
}
