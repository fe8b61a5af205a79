package com.ib.chart.charting.tooltip;

import static org.junit.Assert.*;

import java.text.SimpleDateFormat;

import org.junit.Test;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;
import com.ib.chart.bridge.BridgeDataset;
import solleza.HmdsDataMgr;
import solleza.data.DataSeriesSource;
import solleza.data.HighLowDataItem;
import solleza.data.HighLowDataSeries;

public class OhlcTooltipTest {

    private static BridgeDataset bars(HighLowDataItem item) {
        HighLowDataSeries s = new HighLowDataSeries("AAPL", 265598, 60000, 0.01, null);
        s.add(item);
        DataSeriesSource source = new DataSeriesSource();
        source.addSeries(s);
        return new BridgeDataset(source);
    }

    private static HmdsDataMgr chart(boolean withGraph) {
        TwsChartSettings settings = new TwsChartSettings();
        if (withGraph) {
            TwsGraphSettings graph = new TwsGraphSettings();
            // Named like the series, "AAPL". Without this graph the tooltip is empty.
            graph.setName("AAPL");
            settings.getGraphSettingsMap().add(graph);
        }
        return new HmdsDataMgr(null, settings, null, null);
    }

    @Test
    public void aBarOfAKnownGraphShowsItsPricesAndAClippedHigh() {
        // After the time come open 10.5, high 11.25, low 10.0 and close 11.0.
        HighLowDataItem item = new HighLowDataItem(1700000000000L, 10.5, 11.25, 10.0, 11.0);
        item.setHighClipped(true);
        String tip = new OhlcTooltip(new SimpleDateFormat("yyyyMMdd HH:mm"), chart(true), null, null)
                .buildTooltip(bars(item), 0, 0, true);
        assertTrue(tip, tip.startsWith("<html>"));
        // The clipped high is followed by a parenthesis rather than standing alone in a cell like
        // the other three prices.
        assertTrue(tip, tip.contains("11.25 ("));
        assertTrue(tip, tip.contains("<td>10.0</td>"));
        assertTrue(tip, tip.contains("<td>10.5</td>"));
        assertTrue(tip, tip.contains("<td>11.0</td>"));
        assertTrue(tip, tip.endsWith("</body></html>"));
    }

    @Test
    public void aBarOfAnUnknownGraphShowsNothing() {
        HighLowDataItem item = new HighLowDataItem(1700000000000L, 10.5, 11.25, 10.0, 11.0);
        // An unknown graph gives an empty string, without even the html wrapper.
        assertEquals("", new OhlcTooltip(new SimpleDateFormat("yyyyMMdd HH:mm"), chart(false), null, null)
                .buildTooltip(bars(item), 0, 0, true));
    }
}
