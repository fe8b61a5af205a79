package feature.analystaction;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.page.PageManager;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * Opens the analyst-actions tool window, a page of the main window registered under the tag's key.
 */
public class ShowAnalystActionToolAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public ShowAnalystActionToolAction(ActionTag tag) {
        super(tag, ApplicationMode.FINANCIAL_DATA);
    }

    /** True while the session has no analyst-actions tool page to open. */
    public static boolean isUnavailable() {
        PageManager pages = PageManager.current();
        // A missing page manager counts as unavailable, as does an unregistered key.
        return pages == null || !pages.isRegistered(ActionTags.ANALYST_ACTIONS.getKey());
    }

    /** True while the session offers the analyst-actions tool page. */
    public static boolean isShowing() {
        // The exact negation of isUnavailable; it does not check whether the page is open.
        return !isUnavailable();
    }

    @Override
    public void perform(AppContext context, Component source) throws HotkeyException {
        PageManager pages = PageManager.current();
        // Without a page manager the action does nothing and throws nothing.
        if (pages != null) {
            pages.open(getId());
        }
    }
}
