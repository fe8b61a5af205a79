package trader.action;

import jclient.ApplicationMode;

import trader.common.tag.ActionTag;

/**
 * An action offered in one application mode.
 */
public class ModalAction extends TaggedAction {
    private final ApplicationMode mode;

    public ModalAction(ActionTag tag, ApplicationMode mode) {
        super(tag);
        // Stored for callers that decide in which mode to offer the action.
        this.mode = mode;
    }

    public ApplicationMode getMode() {
        return mode;
    }
}
