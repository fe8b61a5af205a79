/*
 * Steps a time-and-sales window to its next bar from a hotkey. The action is built with the
 * NEXT_BAR tag as both tag arguments and the financial-data mode. When the key fires, perform
 * looks up the handler of the window it fired in, casts it to TimeSalesAction and calls onNextBar,
 * which passes the step on to the panel.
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

public class NextAction extends HotkeyAction {
    public static final ActionTag TAG = ActionTags.NEXT_BAR;
    /** The key the hotkey of the action is saved and listed under: its tag's key. */
    public static final String KEY = TAG.getKey();

    public NextAction() {
        super(TAG, TAG, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void perform(AppContext app, Component window) {
        // The cast requires the window's handler to be a TimeSalesAction, as registered by the
        // time-and-sales hotkey manager.
        TimeSalesAction tsa = (TimeSalesAction)getHandler(window);
        if (TimeSalesAction.mirrored || tsa != null) {
            tsa.onNextBar();
        }
    }

    public static HotkeyBindableAction createBinding(HotkeyMgr hotkeyMgr) {
        return new HotkeyBindableAction(hotkeyMgr, new NextAction(), TAG);
    }
}
