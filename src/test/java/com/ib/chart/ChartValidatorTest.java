package com.ib.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import belvalio.ChartWindowContent;
import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import org.junit.Test;

public class ChartValidatorTest {

    @SuppressWarnings("unchecked")
    private static ChartWindowContent savedWindow(TwsChartSettings... charts) {
        ChartWindowSetting setting = new ChartWindowSetting();
        for (TwsChartSettings chart : charts) {
            setting.getCharts().add(chart);
        }
        ChartWindowContent content = new ChartWindowContent();
        content.setChartSetting(setting);
        return content;
    }

    @Test
    public void savedChartsWithoutAPrimaryGraphAreDroppedUnlessTheWindowIsLocked() {
        TwsChartSettings good = new TwsChartSettings();
        good.getGraphs().add(new TwsGraphSettings());
        TwsChartSettings empty = new TwsChartSettings();

        // A null entry and a chart with no graph are both dropped. The result is true when
        // anything was removed.
        ChartWindowContent window = savedWindow(good, null, empty);
        assertTrue(ChartValidator.pruneInvalid(window));
        List<?> left = window.getChartSet().getCharts();
        assertEquals(1, left.size());
        // The kept entry is the same object, not a copy.
        assertTrue(left.get(0) == good);
        // Nothing is left to prune, so the result is false.
        assertFalse(ChartValidator.pruneInvalid(window));

        ChartWindowContent locked = savedWindow(good, empty);
        locked.setLocked(true);
        // A locked window is left as it is, and the result is false.
        assertFalse(ChartValidator.pruneInvalid(locked));
        assertEquals(2, locked.getChartSet().getCharts().size());
        // A null window gives false, not an exception.
        assertFalse(ChartValidator.pruneInvalid(null));
    }
}
