package com.ib.chart.charting.tooltip;

import static org.junit.Assert.*;

import java.util.Date;

import org.junit.Test;

import belvalio.chart.TwsChartSettings;
import com.ib.chart.execution.ExecutionChartListener;
import cybezo.data.series.ChartSeries;
import cybezo.data.series.ChartSeriesSet;
import cybezo.data.series.DataSeries;
import cybezo.data.series.ResolvedValue;
import jclient.Contract2;

public class CompositeTooltipGeneratorTest {

    /** Rows named by the item they were asked for. */
    private static final SeriesTooltip PRIMARY = new SeriesTooltip(null, null, null, null) {
        @Override
        public String getTimeEntry(ChartSeries inSeries, int inItem) {
            return "T" + inItem;
        }

        @Override
        public String buildSeriesEntry(ResolvedValue inDataset, int inSeriesItem, int inItem, boolean inFull) {
            return "[rows " + inSeriesItem + ":" + inItem + "]";
        }
    };

    private static ChartSeriesSet series() {
        // Two points, at 1 s and 2 s.
        DataSeries ds = new DataSeries("k", null, 0.01);
        ds.append(new Date(1000), 1);
        ds.append(new Date(2000), 2);
        ChartSeriesSet set = new ChartSeriesSet();
        set.add(new ChartSeries("Close", ds, null, null));
        return set;
    }

    private static CurrencyNoteTooltip footer(boolean enabled) {
        TwsChartSettings ts = new TwsChartSettings();
        ts.setCurrencyNoteEnabled(enabled);
        Contract2 eur = new Contract2();
        eur.setConid(12087792);
        eur.setFullSymbol("EUR");
        eur.setCurrency("EUR");
        ts.getCurrencies().add(eur);
        return new CurrencyNoteTooltip(ts, new ExecutionChartListener(null, null, null));
    }

    @Test
    public void primaryRowsAndTheCurrencyNoteAreWrappedInHtml() {
        // Item 1 of series 0 gives the primary rows "T1" and "[rows 0:1]".
        String tip = new CompositeTooltipGenerator(0, 0, series(), PRIMARY, null, footer(true)).generateToolTip(null, 0, 1);
        assertTrue(tip, tip.startsWith("<html><body bgcolor=\""));
        assertTrue(tip, tip.endsWith("</body></html>"));
        assertTrue(tip, tip.contains("T1<br>[rows 0:1]"));
        assertTrue(tip, tip.contains("<pre>EUR</pre>"));
    }

    @Test
    public void aDisabledNoteIsLeftOut() {
        // buildTooltip gives the bare rows. Only generateToolTip adds the html wrapper.
        String tip = new CompositeTooltipGenerator(0, 0, series(), PRIMARY, null, footer(false)).buildTooltip(null, 0, 0, false);
        assertEquals("T0<br>[rows 0:0]", tip);
    }

    @Test
    public void aSeriesIndexPastTheSetLeavesNothingAndNoWrapper() {
        // no time is known, so the footer adds no note either
        assertEquals("", new CompositeTooltipGenerator(0, 1, series(), PRIMARY, null, footer(true)).generateToolTip(null, 0, 0));
    }
}
