package solleza.update;

import solleza.freechartbridge.ChartSeries;
import solleza.xml.UpdateHandler;

/**
 * Handles the updates of the option call/put series and of the ratio series after them.
 */
public class CallPutUpdater implements UpdateHandler {
    private final ChartSeries[] series;
    private final ChartSeries lastSeries;

    /**
     * lastSeries is the ratio series, handled after the call and put series in the array.
     */
    public CallPutUpdater(ChartSeries[] series, ChartSeries lastSeries) {
        this.series = series;
        this.lastSeries = lastSeries;
    }

    public ChartSeries[] getSeries() {
        return series;
    }

    public ChartSeries getLastSeries() {
        return lastSeries;
    }
}
