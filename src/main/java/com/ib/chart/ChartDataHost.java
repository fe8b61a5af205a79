package com.ib.chart;

import javax.swing.SwingUtilities;

import com.ib.chart.charting.ChartContext2;

/**
 * Holds the chart a window's data is shown in, and redraws it: the time span shown is applied
 * again and the plot refreshed, later on the event thread.
 */
public class ChartDataHost {
    private final ChartView chartView;
    private final PlotView plotView;

    public ChartDataHost(ChartContext2 chart) {
        this.chartView = new ChartView(chart);
        this.plotView = new PlotView(chart);
    }

    /** Redraws the chart with the data it has now. */
    public void refresh() {
        // invokeLater may be called from any thread. Each call queues its own task; calls are not
        // merged.
        SwingUtilities.invokeLater(new ChartRefreshTask2(this));
    }

    static ChartView getChartPanel(ChartDataHost host) {
        return host.chartView;
    }

    static PlotView getPlotPanel(ChartDataHost host) {
        return host.plotView;
    }

    /** The time span a chart shows. */
    static class ChartView {
        private final ChartContext2 chart;

        ChartView(ChartContext2 chart) {
            this.chart = chart;
        }

        TimeSpan getVisibleRange() {
            // The long casts truncate the bounds to whole milliseconds; for example, 1000.9
            // becomes 1000.
            return new TimeSpan((long) chart.getLowerBound(), (long) chart.getUpperBound());
        }

        /** Shows the span, keeping whether the range was set by hand. */
        void applyRange(TimeSpan span) {
            chart.setTimeRange(span.from, span.to, chart.isManualRange());
        }
    }

    /** The plot of a chart. */
    static class PlotView {
        private final ChartContext2 chart;

        PlotView(ChartContext2 chart) {
            this.chart = chart;
        }

        void refreshPlot() {
            chart.refresh();
        }
    }

    /** A span of time, in milliseconds. */
    static class TimeSpan {
        final long from;
        final long to;

        /**
         * No order is enforced. to may come before from, and isEmpty reports that.
         */
        TimeSpan(long from, long to) {
            this.from = from;
            this.to = to;
        }

        boolean isEmpty() {
            // A span whose end is not after its start is empty, including when from equals to.
            return to <= from;
        }

        TimeSpan copy() {
            return new TimeSpan(from, to);
        }
    }
}
