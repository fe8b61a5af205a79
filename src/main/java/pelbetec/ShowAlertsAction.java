package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.alert.AlertTab;
import trader.common.tag.ActionTags;
import trader.tab.TabItem;
import trader.tab.TabManager;

/**
 * Hotkey action that opens the alerts page in a window of its own, below the main window, as
 * the program opens its other pages; a later press brings the open page to the front,
 * and shows it again once its window was closed.
 */
public class ShowAlertsAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Show_Alerts";

    public ShowAlertsAction() {
        super(KEY, ActionTags.ALERTS, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        TabManager tabs = context.getServices().getTabManager();
        TabItem open = tabs.findTab(AlertTab.class);
        // Only an open page that still has a frame is reused; otherwise a new alert page is
        // opened.
        if (open != null && open.getFrame() != null) {
            // shown again after the user closed (hid) its window
            open.getFrame().setVisible(true);
            // Focus only after the frame is visible, since a hidden frame cannot take the focus.
            open.focus();
        } else {
            tabs.openTab(new AlertTab(null), null);
        }
    }
}
