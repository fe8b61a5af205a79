package cybezo.data;

import java.util.Date;

import com.ib.chart.gui.AbstractChartPanel;

import cybezo.data.series.DataSeries;

import feature.lh.EventPayload;

import solleza.IHmdsDataClient;
import solleza.QueryProcessor;
import solleza.data.HighLowDataItem;
import solleza.data.HighLowDataSeries;
import solleza.xml.Bar;
import solleza.xml.QueryError;
import solleza.xml.QueryId;
import solleza.xml.ResultSet;

import belvalio.chart.TwsGraphSettings;

import obtator.jconnection.DisconnectReason;

/**
 * The history data client of one chart panel: the data service and the panel's registry entry
 * know the panel under it, the bars that answer its queries go into the series of their graphs,
 * and live events for its series are added to the panel's data here. When the last query has its
 * whole answer, the panel ends its load and draws the chart.
 */
public class HistoricalDataSource implements IHmdsDataClient, QueryProcessor {
    private final AbstractChartPanel panel;

    public HistoricalDataSource(AbstractChartPanel panel) {
        this.panel = panel;
        // Installs the time and sales factory with the application context each time a source is
        // made.
        com.ib.chart.timesales.TimeSalesFactory.install(jclient.AppContext.getInstance());
    }

    public AbstractChartPanel getPanel() {
        return panel;
    }

    /** Adds the event's value at its time to the series of the key, then has the panel refresh. */
    public void handleEvent(String seriesKey, EventPayload payload) {
        // Events without a payload, or that come after the panel is destroyed, are dropped.
        if (payload == null || panel.isDestroyed())
            return;
        Object series = panel.getChartData().getSeriesMap().get(seriesKey);
        // A key with no series, or with a series that is not a DataSeries, is ignored.
        if (!(series instanceof DataSeries))
            return;
        ((DataSeries) series).append(new Date(payload.getTime()), payload.getValue());
        panel.setRefreshing(false);
    }

    public String getName() {
        return panel.getPanelName();
    }

    public int getId() {
        return 0;
    }

    /**
     * Adds the bars of the result to the bar series of the graph the query was sent for, which the store's response
     * target for the graph's series key finds (made here, and put where it looks, when there is none yet); the last one
     * ends the query.
     */
    @Override
    public void onResultSet(QueryId queryId, ResultSet result) {
        // Results after the panel is destroyed are dropped, even a last one; the pending query
        // count is then not reduced.
        if (panel.isDestroyed())
            return;
        com.ib.chart.data.ChartData data = panel.getChartData();
        TwsGraphSettings graph = data.getGraph(queryId);
        // Only the first series key for the graph's name is used to find the target.
        String key = graph.getSeriesNamer().getSeriesKeys(graph, graph.getGraphName())[0];
        solleza.ChartData store = data.getChartData();
        HighLowDataSeries series;
        // Lookup and insert run under the lock of the chart data's store, so two results for one
        // key share a single series and do not each make one.
        synchronized (store) {
            series = data.getStore().getBarTarget(key);
            if (series == null) {
                // The min tick of the result that makes the series is the one it keeps.
                series = new HighLowDataSeries(key, graph.getContract().getConid(), data.getBarInterval(), result.getMinTick(), graph);
                data.getStore().putBarTarget(key, series);
            }
        }
        // A result without events still ends its query when it is the last one.
        if (result.getEvents() != null) {
            for (Object event : result.getEvents()) {
                // Events that are not bars are skipped.
                if (event instanceof Bar) {
                    Bar bar = (Bar) event;
                    HighLowDataItem item = new HighLowDataItem(bar.getTime(), bar.getOpenValue(), bar.getHighValue(),
                            bar.getLowValue(), bar.getCloseValue());
                    item.setVolume(bar.getVolumeValue());
                    series.add(item);
                }
            }
        }
        if (result.isEoq()) {
            queryEnded();
        } else if (!data.hasPendingQueries()) {
            // a live bar of a query already answered: the chart is drawn again with it
            javax.swing.SwingUtilities.invokeLater(panel::redraw);
        }
    }

    @Override
    public void onQueryError(QueryId queryId, QueryError error) {
        // A failed query counts as ended, so one failure does not keep the panel loading.
        jutils.StringUtils.logWarning("History query " + queryId + " failed: " + error);
        queryEnded();
    }

    /** One query less is pending; after the last the panel ends its load on the event thread. */
    private void queryEnded() {
        panel.getChartData().queryEnded();
        if (!panel.getChartData().hasPendingQueries()) {
            // Both run on the event thread, the change notice first, so the data is current when
            // the panel ends its load.
            javax.swing.SwingUtilities.invokeLater(() -> {
                panel.getChartData().notifyChanged();
                panel.onEndAllQuery();
            });
        }
    }

    public DelayedState getDelayedState() {
        return DelayedState.NOT_SUPPORTED;
    }

    public void onExitSession() {
    }

    public void onDisconnect(DisconnectReason reason) {
    }

    @Override
    public String toString() {
        return "HistoricalDataSource[" + panel.getPanelName() + "]";
    }
}
