/*
 * Reverses a time-and-sales window from a hotkey. The action carries the REVERSE tag and the
 * financial-data mode. perform looks up the handler of the window the key fired in, casts it to
 * TimeSalesAction and calls onReverse, which forwards straight to the panel.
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

public class ReverseAction extends HotkeyAction {
    public static final ActionTag TAG = ActionTags.REVERSE;
    /** The key the hotkey of the action is saved and listed under: its tag's key. */
    public static final String KEY = TAG.getKey();

    public ReverseAction() {
        super(TAG, TAG, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void perform(AppContext app, Component window) {
        TimeSalesAction tsa = (TimeSalesAction)getHandler(window);
        if (TimeSalesAction.mirrored || tsa != null) {
            tsa.onReverse();
        }
    }

    /**
     * Pairs a new action with the manager and tag for binding.
     */
    public static HotkeyBindableAction createBinding(HotkeyMgr hotkeyMgr) {
        return new HotkeyBindableAction(hotkeyMgr, new ReverseAction(), TAG);
    }
}
