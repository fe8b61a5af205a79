/*
 * Steps a time-and-sales window to its previous bar from a hotkey. The action is built with the
 * PREVIOUS_BAR tag and the financial-data mode. perform fetches the handler of the window the key
 * fired in, casts it to TimeSalesAction and calls onPrevBar, which forwards to the panel.
 */
package com.ib.chart.timesales.hotkey;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.AppContext;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;

import trader.action.HotkeyBindableAction;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

public class PreviousAction extends HotkeyAction {
    public static final ActionTag TAG = ActionTags.PREVIOUS_BAR;
    /** The key the hotkey of the action is saved and listed under: its tag's key. */
    public static final String KEY = TAG.getKey();

    public PreviousAction() {
        super(TAG, TAG, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void perform(AppContext app, Component window) {
        TimeSalesAction tsa = (TimeSalesAction)getHandler(window);
        if (TimeSalesAction.mirrored || tsa != null) {
            tsa.onPrevBar();
        }
    }

    /**
     * Wraps a fresh action with the given manager and its tag so the key can be bound and listed.
     */
    public static HotkeyBindableAction createBinding(HotkeyMgr hotkeyMgr) {
        return new HotkeyBindableAction(hotkeyMgr, new PreviousAction(), TAG);
    }
}
