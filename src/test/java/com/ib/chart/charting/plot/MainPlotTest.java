package com.ib.chart.charting.plot;

import static org.junit.Assert.*;

import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.event.PlotChangeEvent;
import org.jfree.chart.plot.XYPlot;
import org.junit.Test;

public class MainPlotTest {

    private static ChartPlot3 pane(String name) {
        return new ChartPlot3(null, null, null, new NumberAxis(), null, name, null);
    }

    @Test
    public void subplotsAreFoundByNameAndIndexWithTheHistogramLast() {
        MainPlot main = new MainPlot(new NumberAxis(), null);
        ChartPlot3 price = pane("price");
        ChartPlot3 volume = pane("volume");
        ChartPlot3 histogram = pane("histogram");
        // The second argument does not decide the position. price, added first with 3, is subplot
        // 0.
        main.add(price, 3);
        main.add(volume, 1);
        assertNull(main.getSubplot(2));
        main.setHistogram(histogram);

        assertSame(volume, main.findSubplot("volume"));
        assertSame(histogram, main.findSubplot("histogram"));
        assertNull(main.findSubplot("rsi"));
        assertSame(price, main.getSubplot(0));
        // The histogram comes after the two panes, at index 2.
        assertSame(histogram, main.getSubplot(2));
        assertNull(main.getSubplot(3));
        // Indices out of range give null rather than throwing.
        assertNull(main.getSubplot(-1));
        assertSame(main, histogram.getParent());

        // Clearing the histogram also clears its parent and takes it out of the lookup by name.
        main.setHistogram(null);
        assertNull(histogram.getParent());
        assertNull(main.findSubplot("histogram"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void onlyChartPanesAreTaken() {
        new MainPlot(new NumberAxis(), null).add(new XYPlot(), 1);
    }

    @Test
    public void changesAreDroppedWhileNotListening() {
        MainPlot main = new MainPlot(new NumberAxis(), null);
        int[] heard = new int[1];
        main.addChangeListener(e -> heard[0]++);
        main.setListening(false);
        main.notifyListeners(new PlotChangeEvent(main));
        assertEquals(0, heard[0]);
        main.setListening(true);
        // The dropped event is not replayed once listening resumes: one more event makes the count
        // 1, not 2.
        main.notifyListeners(new PlotChangeEvent(main));
        assertEquals(1, heard[0]);
    }
}
