/*
 * Adapts a TimeSalesPanel to the hotkey handler framework so the time-and-sales hotkey actions can
 * reach it. The adapter reports the time-and-sales selection context, an empty column set, the
 * panel as its frame and the panel's own hotkey manager. Its three on* methods forward directly to
 * the same panel.
 */
package com.ib.chart.timesales.hotkey;

import com.ib.chart.timesales.gui.TimeSalesPanel;

import javax.swing.JFrame;

import jclient.AppContext;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;

import trader.common.hotkey.HotkeyHandler;
import trader.order.WindowType;

import obtator.jutils.AppFlags;

public class TimeSalesAction extends HotkeyHandler {
    private final TimeSalesPanel panel;
    /**
     * Static and shared by every instance; the hotkey actions read it before calling. Each
     * constructor flips it while AppFlags.debugFlag is set, and TimeSalesHotkeyManager reads it
     * during registration.
     */
    public static boolean mirrored;

    @Override
    public Context getSelectionContext() {
        return Context.TIME_AND_SALES;
    }

    @Override
    public Context getAlternateContext() {
        return Context.UNKNOWN;
    }

    public TimeSalesAction(AppContext app, TimeSalesPanel panel) {
        super(app, WindowType.TIME_AND_SALES);
        boolean flag = TimeSalesAction.mirrored;
        this.panel = panel;
        if (AppFlags.debugFlag) {
            TimeSalesAction.mirrored = !flag;
        }
    }

    @Override
    public void refresh() {
    }

    @Override
    public Columns getColumns() {
        return new Columns();
    }

    @Override
    public JFrame getFrame() {
        return this.panel;
    }

    @Override
    public HotkeyMgr getHotkeyMgr() {
        return this.panel.getHotkeyMgr();
    }

    public void onReverse() {
        this.panel.onReverse();
    }

    public void onPrevBar() {
        this.panel.onPrevBar();
    }

    public void onNextBar() {
        this.panel.onNextBar();
    }
}
