/*
 * Checks which colors the bar and line renderers of RendererFactory take from a ChartColorMgr
 * through ChartContext.toColor, and what value bounds a bar renderer finds in a dataset. It also
 * checks when the detail renderer is limited to history data, by the chart's realtime flag and bar
 * size.
 */
package com.ib.chart.charting.rendering;

import static org.junit.Assert.*;

import java.awt.Color;

import belvalio.chart.TwsChartSettings;
import com.ib.chart.charting.ChartContext;
import com.ib.chart.data.ChartData;
import cybezo.settings.ChartColorMgr;
import solleza.settings.IntervalPresets;

import org.junit.Test;

/** The chart's renderers take their colors from the chart's color settings; plain bars carry no up/down colors. */
public class RendererFactoryTest {

    private final ChartColorMgr colors = new ChartColorMgr();
    private final ChartContext context = new ChartContext();

    @Test
    public void histogramBarsAreColouredByDirectionAndPlainBarsAreNot() {
        // Range paints differ by how the two arguments compare: first below, above or equal to the
        // second each pick a different color entry.
        AbstractHighLowRenderer histogram = (AbstractHighLowRenderer) RendererFactory.createBarRenderer(null, colors, context, true);
        assertEquals(context.toColor(colors.f()), histogram.getRangePaint(1, 2));
        assertEquals(context.toColor(colors.g()), histogram.getRangePaint(2, 1));
        assertEquals(context.toColor(colors.h()), histogram.getRangePaint(2, 2));
        assertEquals(context.toColor(colors.m()), histogram.getSeriesPaint(0));

        AbstractHighLowRenderer plain = (AbstractHighLowRenderer) RendererFactory.createBarRenderer(null, colors, context, false);
        // A plain bar renderer has no range paint either way, but keeps the same series paint.
        assertNull(plain.getRangePaint(1, 2));
        assertNull(plain.getRangePaint(2, 1));
        assertEquals(context.toColor(colors.m()), plain.getSeriesPaint(0));
        // Rechecked after the plain renderer was built, so making a second renderer has left the
        // first one's colors alone.
        assertEquals(context.toColor(colors.f()), histogram.getRangePaint(1, 2));

        AbstractHighLowRenderer line = (AbstractHighLowRenderer) RendererFactory.createLineRenderer(null, colors, context);
        assertEquals(context.toColor(colors.f()), line.getRangePaint(1, 2));
        // The line renderer keeps the range paints but draws its series in black.
        assertEquals(Color.BLACK, line.getSeriesPaint(0));
    }

    @Test
    public void barsAreScaledToTheirLowsAndHighsOverTheirWholeTime() {
        solleza.data.HighLowDataSeries series = new solleza.data.HighLowDataSeries("IBM", 8314, 60000L, 0.01, null);
        series.add(new solleza.data.HighLowDataItem(0L, 150, 150, 150, 150));
        // Highs are 150 and 152.5 and lows are 150 and 149.25, so the range bounds are the lowest
        // low and the highest high.
        series.add(new solleza.data.HighLowDataItem(60000L, 151, 152.5, 149.25, 152.5));
        solleza.data.DataSeriesSource source = new solleza.data.DataSeriesSource();
        source.addSeries(series);
        com.ib.chart.bridge.BridgeDataset dataset = new com.ib.chart.bridge.BridgeDataset(source);
        org.jfree.chart.renderer.xy.XYItemRenderer bars = RendererFactory.createBarRenderer(null, colors, context, false);
        assertEquals(new org.jfree.data.Range(149.25, 152.5), bars.findRangeBounds(dataset));
        // The second bar starts at 60000 and the domain ends 60000 later, at 120000, so the last
        // bar's whole time counts.
        assertEquals(new org.jfree.data.Range(0, 120000), bars.findDomainBounds(dataset));
    }

    /**
     * Chart data with the realtime flag and one graph of the named bar size; every other ChartData
     * argument is null.
     */
    private static ChartData chart(boolean realtime, String barSize) {
        TwsChartSettings settings = new TwsChartSettings();
        settings.setRealtime(realtime);
        belvalio.chart.TwsGraphSettings graph = new belvalio.chart.TwsGraphSettings();
        graph.setBarSize(IntervalPresets.findByName(barSize));
        settings.getGraphs().add(graph);
        return new ChartData(null, settings, null, null, null, false, null, null);
    }

    @Test
    public void detailIsFromHistoryOnlyUnlessTheChartIsRealtimeWithBarsOfFiveMinutesOrMore() {
        // A chart that is not realtime uses history only, whatever its bar size; a realtime chart
        // needs bars of at least five minutes, so 1 min stays history-only while 5 mins and 1 day
        // do not.
        assertTrue(RendererFactory.createDetailRenderer(null, null, colors, chart(false, "1 hour")).isHmdsOnly());
        assertTrue(RendererFactory.createDetailRenderer(null, null, colors, chart(true, "1 min")).isHmdsOnly());
        assertFalse(RendererFactory.createDetailRenderer(null, null, colors, chart(true, "5 mins")).isHmdsOnly());
        assertFalse(RendererFactory.createDetailRenderer(null, null, colors, chart(true, "1 day")).isHmdsOnly());
    }
}
