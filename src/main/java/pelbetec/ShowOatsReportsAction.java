package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.common.tag.ActionTags;

/**
 * Hotkey action that opens the OATS reports window of the session.
 */
public class ShowOatsReportsAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Show_OATS_Reports";

    public ShowOatsReportsAction() {
        super(KEY, ActionTags.OATS_REPORTS, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        // Shown through the session's feature; source and selection play no part.
        context.getFeatures().getOats().show();
    }
}
