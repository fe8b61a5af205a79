package trader.option.gui;

import java.awt.event.ActionEvent;

import jclient.ApplicationMode;

import trader.action.PageAction;
import trader.action.TaggedAction;
import trader.common.Icon2;
import trader.common.tag.ActionTag;

/**
 * The tab action of an option trader page: the page's own tab command runs, then the tab's
 * close operation.
 */
class Connection extends PageAction {
    private static final long serialVersionUID = 1L;

    final OptionTraderPage page;
    private final TaggedAction tabAction;

    Connection(OptionTraderPage page, Runnable closeOp, TaggedAction tabAction, ActionTag tag, Icon2 icon, ApplicationMode mode) {
        super(closeOp, tag, icon, mode);
        this.page = page;
        this.tabAction = tabAction;
    }

    @Override
    public void performAction(ActionEvent e) {
        // The tab's own command must run before the close operation in super. Without a tab
        // action, only the close runs.
        if (tabAction != null) {
            tabAction.actionPerformed(e);
        }
        super.performAction(e);
    }
}
