package cybezo.data;

import java.util.Date;

import com.ib.chart.gui.AbstractChartPanel;

import cybezo.data.series.DataSeries;

import feature.lh.EventPayload;

import solleza.IHmdsDataClient;

/**
 * The history data client of one chart panel: the data service and the panel's registry entry
 * know the panel under it, and live events for its series are added to the panel's data here.
 */
public class HistoricalDataSource implements IHmdsDataClient {
    private final AbstractChartPanel panel;

    public HistoricalDataSource(AbstractChartPanel panel) {
        this.panel = panel;
        com.ib.chart.timesales.TimeSalesFactory.install(jclient.AppContext.getInstance());
    }

    public AbstractChartPanel getPanel() {
        return panel;
    }

    /** Adds the event's value at its time to the series of the key, then has the panel refresh. */
    public void handleEvent(String seriesKey, EventPayload payload) {
        if (payload == null || panel.isDestroyed())
            return;
        Object series = panel.getChartData().getSeriesMap().get(seriesKey);
        if (!(series instanceof DataSeries))
            return;
        ((DataSeries) series).append(new Date(payload.getTime()), payload.getValue());
        panel.setRefreshing(false);
    }

    @Override
    public String toString() {
        return "HistoricalDataSource[" + panel.getPanelName() + "]";
    }
}
