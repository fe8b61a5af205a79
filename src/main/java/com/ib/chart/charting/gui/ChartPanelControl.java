package com.ib.chart.charting.gui;

import java.text.DateFormat;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.rendering.ChartRenderContext;
import com.ib.chart.data.ChartData;

import belvalio.chart.TwsGraphSettings;

import jclient.Contract2;

/**
 * The scrolling of the panel that shows a chart, as its axis scalers drive it. The panel is also
 * what the parts of its panes render for: its chart data, its time format and its redraw.
 */
public interface ChartPanelControl extends ChartRenderContext {
    /** Whether the chart fits its range to the data. */
    boolean isFitEnabled();

    void resetScroll();

    /** Scrolls to the time, which stands at the right edge when asked, else at the left. */
    void scrollTo(long time, boolean timeAtTheRight);

    void setScrollMode(boolean scrollable, boolean refresh);

    ChartContext2 getChart();

    ChartData getChartData();

    /** The format the chart's times are shown in. */
    DateFormat getChartTimeFormat();

    /** Draws the chart again. */
    void refreshChart();

    /** The pane draws the primary contract of the chart. */
    @Override
    default Model getModel() {
        // A new model per call; it reads the chart data at each getContract, so it follows data
        // that changes later.
        return new PrimaryModel(this);
    }

    @Override
    default Dataset getDataset() {
        // The chart data itself serves as the dataset.
        return getChartData();
    }

    @Override
    default DateFormat getFormatter() {
        return getChartTimeFormat();
    }

    @Override
    default void refresh() {
        refreshChart();
    }

    /**
     * The contract of the primary graph of the panel's chart data; a graph of no contract draws
     * the empty one.
     */
    final class PrimaryModel implements Model {
        private final ChartPanelControl panel;

        PrimaryModel(ChartPanelControl panel) {
            this.panel = panel;
        }

        @Override
        public Contract2 getContract() {
            ChartData data = panel.getChartData();
            // Null when there is no data, no settings or no primary graph.
            TwsGraphSettings primary = data == null || data.getSettings() == null ? null : data.getSettings().getPrimaryGraph();
            // Null means nothing to draw; a primary graph without a contract gets Contract2.NONE
            // instead.
            return primary == null ? null : primary.getContract() != null ? primary.getContract() : Contract2.NONE;
        }
    }
}
