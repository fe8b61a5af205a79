/*
 * Checks that addDividendAnnotations turns a date's corporate actions into text annotations on the
 * plot: one summed label for the date's dividends and a separate one for a split. It also checks
 * that a tooltip for the date is kept in the actions, and that formatRatio writes split ratios as
 * whole numbers.
 */
package com.ib.chart.charting.annotations;

import static org.junit.Assert.*;

import java.util.List;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.annotations.XYTextAnnotation;
import org.jfree.chart.axis.NumberAxis;
import org.junit.Test;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.plot.ChartPlot3;

import feature.mt.shared.history.CorporateActionType;
import solleza.CorporateActions;
import solleza.xml.CorporateActionEntry;

public class DividendAnnotationsTest {

    /**
     * The raw list from the plot, read below as XYTextAnnotation to compare the labels' texts.
     */
    private static List labels(ChartPlot3 plot) {
        return (List) plot.getAnnotations();
    }

    @Test
    public void dividendsOfADateAreSummedIntoOneArrowBesideOtherActions() {
        // Only a range axis is given, which is enough to add the annotations.
        ChartPlot3 plot = new ChartPlot3(null, null, null, new NumberAxis(), null, "main", null);
        CorporateActions actions = new CorporateActions();
        actions.add(new CorporateActionEntry(CorporateActionType.DIVIDEND, "20240510", 0.12, "USD"));
        actions.add(new CorporateActionEntry(CorporateActionType.DIVIDEND, "20240510", 0.13, "USD"));
        actions.add(new CorporateActionEntry(CorporateActionType.STOCK_SPLIT, "20240510", 1.5, ""));
        actions.add(new CorporateActionEntry(CorporateActionType.DIVIDEND, "20240801", -0.2, "USD"));
        // The two dividends of the first date total 0.25 and make one label, the split makes a
        // second, and the negative dividend of the later date makes none: two in all.
        DividendAnnotations.addDividendAnnotations(plot, actions, "USD", new ChartContext());

        List all = labels(plot);
        assertEquals(2, all.size());
        StringBuilder texts = new StringBuilder();
        for (Object a : all)
            texts.append(((XYTextAnnotation) a).getText()).append('|');
        // the qualifier equal to the chart description is left out; 0.25 is a whole percent
        assertTrue(texts.toString(), texts.toString().contains("D 0.25|"));
        assertTrue(texts.toString(), texts.toString().contains("S 3:2|"));
        assertNotNull(actions.getToolTip("20240510"));
        // a negative total adds nothing and keeps no tooltip
        assertNull(actions.getToolTip("20240801"));
    }

    @Test
    public void aChartWithADividendArrowIsPicturedWithoutRenderingInfo() {
        ChartPlot3 plot = new ChartPlot3(null, null, new NumberAxis(), new NumberAxis(), null, "main", null);
        CorporateActions actions = new CorporateActions();
        actions.add(new CorporateActionEntry(CorporateActionType.DIVIDEND, "20240510", 0.25, "USD"));
        DividendAnnotations.addDividendAnnotations(plot, actions, "USD", new ChartContext());
        // the chart's Copy pictures it so: no rendering info reaches the annotations
        assertNotNull(new JFreeChart(plot).createBufferedImage(200, 100));
    }

    @Test
    public void ratiosReadAsWholeNumbers() {
        // Ratios are reduced to whole numbers: 1.5 as 3:2, 0.25 as 1:4, 2 as 2:1.
        assertEquals("3:2", DividendAnnotations.formatRatio(1.5));
        assertEquals("1:4", DividendAnnotations.formatRatio(0.25));
        assertEquals("2:1", DividendAnnotations.formatRatio(2));
    }
}
