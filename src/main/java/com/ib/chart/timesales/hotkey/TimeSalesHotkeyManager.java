/*
 * Hotkey manager for time-and-sales windows that starts from the default hotkey config and
 * registers the reverse, next-bar and previous-bar actions.
 */
package com.ib.chart.timesales.hotkey;

import pelbetec.Hotkey;
import pelbetec.HotkeyMgr;

import trader.configuration.data.HotkeyConfig;

import obtator.jutils.AppFlags;

public class TimeSalesHotkeyManager extends HotkeyMgr {
    public TimeSalesHotkeyManager() {
        super(HotkeyConfig.DEFAULT);
    }

    @Override
    public void registerHotkeys() {
        boolean flag = TimeSalesAction.mirrored;
        // Ctrl+R, Ctrl+N, Ctrl+P
        addHotkey(new Hotkey(82, 2, new ReverseAction()));
        addHotkey(new Hotkey(78, 2, new NextAction()));
        addHotkey(new Hotkey(80, 2, new PreviousAction()));
        // When TimeSalesAction.mirrored is set on entry, registration also flips the global
        // AppFlags.debugFlag.
        if (flag) {
            AppFlags.debugFlag = !AppFlags.debugFlag;
        }
    }

    @Override
    public void cleanup() {
    }
}
