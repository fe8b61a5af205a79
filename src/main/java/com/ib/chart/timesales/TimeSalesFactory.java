package com.ib.chart.timesales;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import com.ib.chart.data.ChartData;
import com.ib.chart.gui.AbstractChartPanel;
import com.ib.chart.timesales.gui.TimeSalesPanel;
import com.ib.chart.timesales.hotkey.TimeSalesHotkeyManager;

import cybezo.data.series.DataSeries;

import ji18n.Language;

import jclient.AppContext;

/**
 * Makes the Time and Sales windows of chart panels: each shows the points of the panel's primary
 * series inside the time window it is shown for, at most the row limit of them.
 */
public class TimeSalesFactory {

    /** Installs the factory in the session, unless one is there. */
    public static void install(AppContext context) {
        if (context != null && context.getTimeSalesFactory() == null)
            context.setTimeSalesFactory(new TimeSalesFactory());
    }

    public TimeSalesPanel create(ChartData data, AppContext context, int rowLimit, AbstractChartPanel panel) {
        SeriesRows rows = new SeriesRows(data, rowLimit);
        TimeSalesPanel timeSales = new TimeSalesPanel(context, panel.getAccountContext().getContract(), rows, new TimeSalesHotkeyManager());
        timeSales.setRowSource(rows);
        return timeSales;
    }

    /** The points of the chart's primary series between two times, one row each. */
    public static class SeriesRows extends AbstractTableModel implements TimeSalesPanel.RowSource {
        private static final long serialVersionUID = 1L;

        private final ChartData data;
        private final int rowLimit;
        private final List<Object[]> rows = new ArrayList<Object[]>();

        SeriesRows(ChartData data, int rowLimit) {
            this.data = data;
            this.rowLimit = rowLimit;
        }

        @Override
        public void load(long from, long to) {
            rows.clear();
            DataSeries series = primarySeries();
            if (series != null) {
                int count = series.getPointCount();
                for (int i = 0; i < count && rows.size() < rowLimit; i++) {
                    long time = series.getTimeAt(i);
                    if (time < from || time > to)
                        continue;
                    rows.add(new Object[] { new Date(time), Double.valueOf(series.getValue(i)), series.getVolume(i) });
                }
            }
            fireTableDataChanged();
        }

        private DataSeries primarySeries() {
            if (data.getSettings() == null || data.getSettings().getPrimaryGraph() == null)
                return null;
            for (Object series : data.getSeriesMap().values()) {
                if (series instanceof DataSeries && ((DataSeries) series).getSettings() == data.getSettings().getPrimaryGraph())
                    return (DataSeries) series;
            }
            return null;
        }

        @Override
        public int getRowCount() {
            return rows.size();
        }

        @Override
        public int getColumnCount() {
            return 3;
        }

        @Override
        public String getColumnName(int column) {
            switch (column) {
            case 0:
                return Language.get("Time");
            case 1:
                return Language.get("Price");
            default:
                return Language.get("Volume");
            }
        }

        @Override
        public Object getValueAt(int row, int column) {
            return rows.get(row)[column];
        }
    }
}
