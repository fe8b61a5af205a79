package solleza;

import java.util.ArrayList;
import java.util.List;

import org.jfree.data.xy.AbstractXYDataset;
import org.jfree.data.xy.XYDataset;

import belvalio.chart.TwsChartSettings;

import solleza.data.HighLowDataSeries;
import solleza.misc.Series;

/**
 * The data of one chart as its window sees it: the chart's id, its settings, its bars and the
 * series of its studies.
 */
public class ChartDataModel {

    /**
     * Shared by all charts in the process and starting at 1, so ids do not repeat within a run.
     */
    private static final java.util.concurrent.atomic.AtomicInteger NEXT_ID = new java.util.concurrent.atomic.AtomicInteger(1);

    private final int id = NEXT_ID.getAndIncrement();
    private final HmdsDataMgr data;

    public ChartDataModel(HmdsDataMgr data) {
        this.data = data;
    }

    /** The id of the chart in the session, unique among its charts. */
    public int getId() {
        return id;
    }

    /** The settings the chart is drawn with. */
    public TwsChartSettings getProperties() {
        return data.getSettings();
    }

    /** Whether bars have been loaded into the chart. */
    public boolean isLoaded() {
        HighLowDataSeries bars = getBarSeries();
        // Both null bars and an empty series count as not loaded.
        return bars != null && bars.getItemCount() > 0;
    }

    /** The bars of the primary graph, or null before they are loaded. */
    public HighLowDataSeries getBarSeries() {
        return data.getHighLowSeries();
    }

    /** The series of the chart's studies as one dataset, a series for each study line. */
    public XYDataset getIndicatorDataset() {
        final List<XYDataset> parts = new ArrayList<XYDataset>();
        ChartData chartData = data.getChartData();
        // The indicator map is read under the ChartData lock, the lock update writes under.
        synchronized (chartData) {
            for (Series series : chartData.getIndicatorSeries().values()) {
                // Only series that are datasets are included; other entries in the map are
                // skipped.
                if (series instanceof XYDataset) {
                    parts.add((XYDataset) series);
                }
            }
        }
        // The list of parts is fixed now; studies added later are not in this dataset.
        return new IndicatorDataset(parts);
    }

    /** Study datasets seen as one: the series of each part, one after the other. */
    private static final class IndicatorDataset extends AbstractXYDataset {
        private static final long serialVersionUID = 1L;
        private final List<XYDataset> parts;

        IndicatorDataset(List<XYDataset> parts) {
            this.parts = parts;
        }

        /**
         * Takes the overall series index in series[0] and leaves there the index within the
         * returned part. With parts of 2 and 3 series, index 3 gives the second part and index 1.
         */
        private XYDataset partOf(int[] series) {
            for (XYDataset part : parts) {
                if (series[0] < part.getSeriesCount()) {
                    return part;
                }
                series[0] -= part.getSeriesCount();
            }
            // Reached when the index is at or past the total series count.
            throw new IndexOutOfBoundsException("series");
        }

        @Override
        public int getSeriesCount() {
            // Summed on every call, so it follows parts whose series count changes.
            int count = 0;
            for (XYDataset part : parts) {
                count += part.getSeriesCount();
            }
            return count;
        }

        @Override
        public Comparable getSeriesKey(int series) {
            int[] index = {series};
            XYDataset part = partOf(index);
            return part.getSeriesKey(index[0]);
        }

        @Override
        public int getItemCount(int series) {
            int[] index = {series};
            XYDataset part = partOf(index);
            return part.getItemCount(index[0]);
        }

        @Override
        public Number getX(int series, int item) {
            int[] index = {series};
            XYDataset part = partOf(index);
            return part.getX(index[0], item);
        }

        @Override
        public Number getY(int series, int item) {
            int[] index = {series};
            XYDataset part = partOf(index);
            return part.getY(index[0], item);
        }
    }

    /**
     * Takes a value of a study line computed elsewhere: the line of the study (made on its first
     * value) gets the value at the time, in place of one it had there.
     */
    public void update(int indicatorId, int lineId, long time, double value, int flags) {
        ChartData chartData = data.getChartData();
        synchronized (chartData) {
            String key = indicatorId + "." + lineId;
            Series series = chartData.getIndicatorSeries().get(key);
            // A missing entry, or one that is not an IndicatorLine, is replaced by a fresh line
            // under the key.
            if (!(series instanceof IndicatorLine)) {
                series = new IndicatorLine(key);
                chartData.getIndicatorSeries().put(key, series);
            }
            ((IndicatorLine) series).line.addOrUpdate(Long.valueOf(time), Double.valueOf(value));
        }
    }

    /** One line of a study as a one-series dataset. */
    private static final class IndicatorLine extends org.jfree.data.xy.XYSeriesCollection implements Series {
        private static final long serialVersionUID = 1L;
        final org.jfree.data.xy.XYSeries line;

        IndicatorLine(String key) {
            // Sorted by x with no duplicate x values, so addOrUpdate replaces the value at a time
            // the line already holds.
            line = new org.jfree.data.xy.XYSeries(key, true, false);
            addSeries(line);
        }
    }

    private final AlertSettings alertSettings = new AlertSettings();

    /** The settings of the chart's primary graph, or null. */
    public belvalio.chart.TwsGraphSettings getGraphSettings() {
        // Null settings give null rather than an exception.
        return data.getSettings() == null ? null : data.getSettings().getPrimaryGraph();
    }

    /** The contract of the chart's primary graph, or null. */
    public jclient.Contract2 getContract(jclient.AppContext client) {
        belvalio.chart.TwsGraphSettings graph = getGraphSettings();
        // Null when the chart has no primary graph.
        return graph == null ? null : graph.getContract(client);
    }

    /** The markers the chart shows for the price alerts on its contract. */
    public AlertSettings getAlertSettings() {
        return alertSettings;
    }

    /** The alert markers of a chart. */
    public static class AlertSettings {
        private final belvalio.chart.AxisMarkerSettings markers = new belvalio.chart.AxisMarkerSettings();

        public belvalio.chart.AxisMarkerSettings getMarkers() {
            return markers;
        }
    }
}
