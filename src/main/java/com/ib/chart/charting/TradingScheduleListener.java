/*
 * Handles the arrival of a trading schedule for a chart. When no schedule comes, it logs a warning
 * and sets the chart back to its configured time period. When a schedule is present, it sets the
 * chart's frequency from the width of the plot area.
 */
package com.ib.chart.charting;

import com.ib.chart.data.TradingSchedule;

import java.util.logging.Level;

import jutils.AppLogger;
import jutils.ChartLogWriter.DebugArea;
import jutils.ScaleTraderKind;

class TradingScheduleListener implements ScaleTraderKind<TradingSchedule>
{
    final ChartContext2 chart;

    TradingScheduleListener(ChartContext2 chart)
    {
        this.chart = chart;
    }

    public void onSchedule(TradingSchedule tradingSchedule)
    {
        if (tradingSchedule == null)
        {
            AppLogger.log( DebugArea.ZOOM, Level.WARNING, chart,
                new Object[]{"No trading schedule available, reverting to time period chart",
                chart.getChartSettings().getTimePeriod()});
            chart.getController().setTimePeriod(
                    chart.getChartSettings().getTimePeriod(), true);
        }
        else if (!ChartContext2.flowFlag)
        {
            // The plot area's pixel width becomes the frequency; if it is 0, the view component's
            // width is used instead, so 0 is passed on only when both widths are 0.
            int frequency = chart.getChartPanel().getPlotArea().getWidth();
            if (frequency == 0) frequency = chart.getViewPanel().getComponent().getWidth();
            AppLogger.log( DebugArea.ZOOM, Level.FINE, chart,
                new Object[]{"Trading schedule available, updating frequency", frequency});
            chart.setFrequency( frequency);
        }
    }
}
