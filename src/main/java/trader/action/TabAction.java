package trader.action;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import jclient.ApplicationMode;

import trader.common.Icon2;
import trader.common.tag.ActionTag;

/**
 * A page's tab action named by a key, or one that runs another action (such as save) before the
 * page is closed.
 */
public class TabAction extends PageAction {

    private final String key;
    private final Action before;

    public TabAction(Runnable closeOp, String key, ActionTag tag, Icon2 icon, ApplicationMode mode) {
        super(closeOp, tag, icon, mode);
        this.key = key;
        // A keyed tab action runs no other action before closing.
        this.before = null;
    }

    public TabAction(Runnable closeOp, Action before, ActionTag tag, Icon2 icon, ApplicationMode mode) {
        super(closeOp, tag, icon, mode);
        // A tab action that runs another action first has no key.
        this.key = null;
        this.before = before;
    }

    public String getKey() {
        return key;
    }

    @Override
    public void performAction(ActionEvent e) {
        if (before != null) {
            // Runs first, with the same event, so that for example a save is done before the page
            // closes. If it throws, the page stays open.
            before.actionPerformed(e);
        }
        super.performAction(e);
    }
}
