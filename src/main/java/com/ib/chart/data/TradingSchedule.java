package com.ib.chart.data;

/**
 * The trading schedule of a chart's primary contract: its trading days and sessions, as the
 * contract's schedule holds them. The chart falls back to a plain time-period chart without one.
 */
public class TradingSchedule extends feature.lh.TradingSchedule {
}
