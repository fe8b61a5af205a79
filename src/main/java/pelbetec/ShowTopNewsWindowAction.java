package pelbetec;

import java.awt.Component;

import feature.rss.topnews.TopNewsContent;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.tag.ActionTags;
import trader.tab.TabCreationException;
import trader.tab.TradeWindow;

/**
 * Opens a top news window.
 */
public class ShowTopNewsWindowAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Show_Top_News";

    /** The window opened last by this action, while it is shown. */
    private static TradeWindow s_window;

    public ShowTopNewsWindowAction() {
        super(KEY, ActionTags.TOP_NEWS, ApplicationMode.FINANCIAL_DATA);
    }

    /** True while a top news window opened by this action is shown. */
    public static synchronized boolean isShowing() {
        return s_window != null && s_window.isShowing();
    }

    /**
     * Each run opens a new window and replaces the remembered one.
     */
    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        try {
            TradeWindow window = context.getServices().getTabManager().createTab(TopNewsContent.class, null);
            new TopNewsContent().attach(context, window);
            window.setVisible(true);
            synchronized (ShowTopNewsWindowAction.class) {
                // Set only after the window is shown, so isShowing never sees a window that has
                // not yet appeared.
                s_window = window;
            }
        } catch (TabCreationException e) {
            // Tab failures keep only the original message.
            throw new HotkeyException(e.getMessage());
        }
    }
}
