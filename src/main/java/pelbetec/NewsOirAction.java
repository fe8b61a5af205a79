/*
 * Hotkey action that forwards to onNewsOir on the focused component's hotkey handler and only logs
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
 * Executes news oir action
 */
public class NewsOirAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public String getDescription() {
        return ActionTags.NEWS_OIR.getLabel();
    }

    public NewsOirAction() {
        // NEWS_OIR serves as both the description tag and the hotkey tag.
        super(ActionTags.NEWS_OIR, ActionTags.NEWS_OIR, ApplicationMode.FINANCIAL_DATA);
    }

    public void execute(AppContext appCtx, Component source) {
        HotkeyHandler handler = findHandler(source);
        if (handler != null) {
            handler.onNewsOir();
        } else {
            StringUtils.log("can't find hotkey handler");
        }
    }

    /**
     * Each call builds a new action instance bound to the given manager.
     */
    public static HotkeyBindableAction createAction(HotkeyMgr mgr) {
        return new HotkeyBindableAction(
                mgr, new NewsOirAction(), ActionTags.NEWS_OIR, ImageCatalog.NEWS_ICON);
    }

 }
