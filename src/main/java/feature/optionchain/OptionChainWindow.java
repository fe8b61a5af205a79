package feature.optionchain;

import trader.common.tag.ActionTag;
import trader.constrained.OpeningConfirmMessage;

/**
 * The option chain windows of the session.
 */
public class OptionChainWindow {

    /** The confirmation asked before another window of this kind is opened. */
    public static OpeningConfirmMessage createOpeningMessage(int id) {
        // Each call builds a new message; the id is passed on unchanged with the confirmation tag.
        return new OpeningConfirmMessage(id, new ActionTag("Confirm_option_chains_opening"));
    }
}
