package com.ib.chart.charting;

import com.ib.chart.charting.axis.ChartData;
import com.ib.chart.charting.rendering.ChartRenderContext;

import trader.common.hotkey.HotkeyHandler;

/**
 * The chart of a chart window as its menus and customize popup drive it: its timeline and
 * settings, its period, its hotkeys and the contract it shows.
 */
public interface ChartController {

    /** The timeline of the chart, which also answers for the chart's period and settings. */
    ChartData getChartData();

    /**
     * What the chart's period menu drives. The period itself can also be read through
     * getChartData, so both should show the same value.
     */
    ChartContext2.PeriodController getPeriodController();

    /** Draws the chart again. */
    void refresh();

    /** The hotkeys of the chart. */
    HotkeyHandler getHotkeySupport();

    /** Where the contract the chart shows comes from. */
    ChartRenderContext.Model getContractSource();
}
