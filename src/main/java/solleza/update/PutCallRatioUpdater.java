package solleza.update;

import solleza.freechartbridge.ChartSeries;
import solleza.xml.UpdateHandler;

/**
 * Computes the put/call ratio series.
 */
public class PutCallRatioUpdater implements UpdateHandler {
    private final ChartSeries[] series;
    private final ChartSeries ratioSeries;

    /**
     * @param series the call and put series the ratio is taken of
     * @param ratioSeries the series the ratio goes to
     */
    public PutCallRatioUpdater(ChartSeries[] series, ChartSeries ratioSeries) {
        // Keeps the array reference, so later changes to the array's elements are seen.
        this.series = series;
        this.ratioSeries = ratioSeries;
    }

    public ChartSeries[] getSeries() {
        return series;
    }

    public ChartSeries getRatioSeries() {
        return ratioSeries;
    }
}
