/*
 * Runnable that refreshes the chart panel when run, skipping the refresh once the chart has been
 * disposed.
 */
package com.ib.chart.charting;

class DeferredChartUpdate implements Runnable
{
    final ChartContext2 chart;

    DeferredChartUpdate(ChartContext2 chart)
    {
        this.chart = chart;
    }

    @Override
    public void run()
    {
        if (ChartContext2.flowFlag || !chart.isDisposed())
        {
            chart.getChartPanel().refresh();
        }
    }
}
