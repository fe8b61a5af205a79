package feature.lineup;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.page.PageManager;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * Opens the daily lineup window, a page of the main window registered under the tag's key.
 */
public class ShowDailyLineupAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public ShowDailyLineupAction(ActionTag tag) {
        // The action belongs to the financial data application mode.
        super(tag, ApplicationMode.FINANCIAL_DATA);
    }

    /** True while the session has no daily lineup page to open. */
    public static boolean isUnavailable() {
        PageManager pages = PageManager.current();
        // With no page manager in the session, the lineup page counts as unavailable.
        return pages == null || !pages.isRegistered(ActionTags.DAILY_LINEUP.getKey());
    }

    @Override
    public void perform(AppContext context, Component source) throws HotkeyException {
        PageManager pages = PageManager.current();
        // Without a page manager nothing opens and no exception is thrown.
        if (pages != null) {
            pages.open(getId());
        }
    }
}
