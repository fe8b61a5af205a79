/*
 * Hotkey action that forwards to onNewsFx on the focused component's hotkey handler and only logs
 * when no handler is found. createAction wraps a new instance in a HotkeyBindableAction with the
 * news icon.
 */
package pelbetec;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.AppContext;

import jutils.StringUtils;

import trader.action.HotkeyBindableAction;
import trader.common.ImageCatalog;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTags;

/**
 * Executes news fx action
 */
public class NewsFxAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public String getDescription() {
      	return ActionTags.NEWS_FX.getLabel();
    }

    public NewsFxAction() {
        // NEWS_FX serves as both the description tag and the hotkey tag.
        super(ActionTags.NEWS_FX, ActionTags.NEWS_FX, ApplicationMode.FINANCIAL_DATA);
    }

    public void execute(AppContext appCtx, Component source) {
        HotkeyHandler handler = findHandler(source);
        if (handler != null) {
            handler.onNewsFx();
        } else {
            StringUtils.log("can't find hotkey handler");
        }
    }

    /**
     * Each call builds a new action instance bound to the given manager.
     */
    public static HotkeyBindableAction createAction(HotkeyMgr mgr) {
        return new HotkeyBindableAction(
                mgr, new NewsFxAction(), ActionTags.NEWS_FX, ImageCatalog.NEWS_ICON);
    }

}
