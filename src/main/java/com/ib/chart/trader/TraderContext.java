package com.ib.chart.trader;

import com.ib.chart.gui.AbstractChartPanel;
import com.ib.chart.order.ChartOrderPanel;

import trader.common.hotkey.HotkeyHandler;
import trader.common.hotkey.HotkeyRegistry;

/**
 * The trading side of a chart: the hotkeys that trade from it and the panel of its orders.
 */
public class TraderContext {

    private final AbstractChartPanel chart;
    private final HotkeyRegistry hotkeyRegistry = new HotkeyRegistry();

    public TraderContext(AbstractChartPanel chart) {
        this.chart = chart;
    }

    /** The handler of the chart's trading hotkeys, or null when the chart does not trade. */
    public HotkeyHandler getHotkeyContext() {
        return chart.getTradeHotkeys();
    }

    /** The hotkey handlers of the chart; the chart's trading handler is registered first. */
    public HotkeyRegistry getHotkeyRegistry() {
        // Registers the trading handler again on every call. Whether a repeated or null handler is
        // stored twice depends on HotkeyRegistry.
        hotkeyRegistry.register(chart.getTradeHotkeys());
        return hotkeyRegistry;
    }

    /** The orders shown on the chart. */
    public ChartOrderPanel getOrderPanel() {
        return chart.getOrderManager();
    }
}
