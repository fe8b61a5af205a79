package feature.rss.details;

import trader.common.tag.ActionTag;
import trader.constrained.OpeningConfirmMessage;

/**
 * The news details windows of the session.
 */
public class NewsDetailsWindow {

    /** The confirmation asked before another window of this kind is opened. */
    public static OpeningConfirmMessage createOpeningMessage(int id) {
        // The id is passed as is; the tag is the same for every window.
        return new OpeningConfirmMessage(id, new ActionTag("Confirm_news_details_opening"));
    }
}
