package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.tag.ActionTags;

/**
 * Hotkey action that opens the account window.
 */
public class ShowAccountAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Show_Account_Information";

    public ShowAccountAction() {
        super(KEY, ActionTags.ACCOUNT, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        // Opens through the session's feature; source and selection play no part, and no handler
        // is needed.
        context.getFeatures().getAccount().open();
    }
}
