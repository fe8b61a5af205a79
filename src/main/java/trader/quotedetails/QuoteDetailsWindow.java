package trader.quotedetails;

import trader.common.factory.ResolvedValue;
import trader.common.tag.ActionTag;
import trader.constrained.OpeningConfirmMessage;

/**
 * The quote details windows of the session, kept by the application factory.
 */
public class QuoteDetailsWindow implements ResolvedValue {

    public static final String WINDOW_NAME = "Quote Details Window";

    public QuoteDetailsWindow() {
    }

    /** The confirmation asked before another quote details window is opened. */
    public static OpeningConfirmMessage createOpeningMessage(int id) {
        // The id is passed on unchanged, with a new message for each call.
        return new OpeningConfirmMessage(id, new ActionTag("Confirm_quote_details_opening"));
    }
}
