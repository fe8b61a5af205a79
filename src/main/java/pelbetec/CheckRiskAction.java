package pelbetec;

import java.awt.Component;
import java.util.Arrays;

import jclient.AppContext;
import jclient.ApplicationMode;

import pelbetec.selection.SelectionList;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTags;

/**
 * Hotkey action that checks the risk the selected orders would add to the portfolio.
 */
public class CheckRiskAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    /**
     * KEY comes from the tag, so the key and the tag cannot drift apart.
     */
    public static final String KEY = ActionTags.CHECK_RISK.getKey();

    public CheckRiskAction() {
        super(ActionTags.CHECK_RISK, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        HotkeyHandler handler = getHotkeyHandler(source);
        if (handler != null) {
            // All selected orders go in one call, so their risk is checked together; without a
            // handler nothing happens.
            handler.checkRisk(Arrays.asList(new SelectionList(findSelection(source)).getOrders()));
        }
    }
}
