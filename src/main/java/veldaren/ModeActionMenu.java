package veldaren;

import jclient.ApplicationMode;

import trader.common.tag.Tag;

/**
 * Action menu of the actions that belong to one application mode.
 */
public class ModeActionMenu extends TagActionMenu {

    private final ApplicationMode mode;

    /**
     * The tag goes to TagActionMenu; the mode is kept only for getMode.
     */
    public ModeActionMenu(Tag tag, ApplicationMode mode) {
        super(tag);
        this.mode = mode;
    }

    public ApplicationMode getMode() {
        return this.mode;
    }
}
