package trader.action;

import java.awt.event.ActionEvent;

import jclient.ApplicationMode;

import trader.common.Icon2;
import trader.common.tag.ActionTag;

/**
 * The action of a page's tab: it closes the page by running the close operation that the page's
 * window handed in. The action is offered in the given application mode.
 */
public class PageAction extends TaggedAction {

    private final Runnable closeOp;
    private final ApplicationMode mode;

    public PageAction(Runnable closeOp, ActionTag tag, Icon2 icon, ApplicationMode mode) {
        super(tag, icon);
        this.closeOp = closeOp;
        this.mode = mode;
    }

    public ApplicationMode getMode() {
        return mode;
    }

    /**
     * Gives the close operation without running it.
     */
    public Runnable getCloseOp() {
        return closeOp;
    }

    @Override
    public void performAction(ActionEvent e) {
        // With no close operation the action does nothing.
        if (closeOp != null) {
            closeOp.run();
        }
    }
}
