/*
 * Creates Time and Sales panels whose rows come from a TradeRows model. A load sends one tick-data
 * query for the primary contract through a PassthroughClient, and the answer arrives in
 * onResultSet. The answer is filtered to the window and to the row limit, turned into rows off the
 * event thread, then added on the event thread. A load counter, guarded by the model's monitor,
 * makes every answer to an earlier load be dropped, both when it arrives and again just before its
 * rows are added.
 */
package com.ib.chart.timesales;

import javax.swing.SwingUtilities;

import com.ib.chart.data.ChartData;
import com.ib.chart.gui.AbstractChartPanel;
import com.ib.chart.timesales.columns.ColumnSet;
import com.ib.chart.timesales.gui.TimeSalesPanel;
import com.ib.chart.timesales.hotkey.TimeSalesHotkeyManager;

import cybezo.settings.ArColumnFilter;

import jclient.AppContext;
import jclient.Contract2;

import jtable.basic.ColumnedTableModel;

import jutils.ContractDetails;

import obtator.jconnection.DisconnectReason;

import solleza.PassthroughClient;
import solleza.QueryProcessor;
import solleza.xml.Query;
import solleza.xml.QueryId;
import solleza.xml.ResultSet;
import solleza.xml.Tick;

/**
 * Makes the Time and Sales windows of chart panels: each lists the trades of the panel's primary
 * contract inside the time window it is shown for, at most the row limit of them, in the columns
 * of the Time and Sales column set.
 */
public class TimeSalesFactory {

    /** Installs the factory in the session, unless one is there. */
    public static void install(AppContext context) {
        // Keeps an already installed factory, so calling this twice leaves the first one in place.
        if (context != null && context.getTimeSalesFactory() == null)
            context.setTimeSalesFactory(new TimeSalesFactory());
    }

    public TimeSalesPanel create(ChartData data, AppContext context, int rowLimit, AbstractChartPanel panel) {
        // The same object serves as the panel's table model and as its row source, so what load
        // fetches appears in that table.
        TradeRows rows = new TradeRows(data, rowLimit, new ColumnSet(new ArColumnFilter()));
        TimeSalesPanel timeSales = new TimeSalesPanel(context, panel.getAccountContext().getContract(), rows, new TimeSalesHotkeyManager());
        timeSales.setRowSource(rows);
        return timeSales;
    }

    /**
     * The trades of the chart's primary contract between two times, one TimeSale row each: the
     * history service is asked for the trades (ticks) of the window, and each trade is a row with
     * its price and size, the volume and the VWAP so far.
     */
    public static class TradeRows extends ColumnedTableModel implements TimeSalesPanel.RowSource, QueryProcessor {
        private static final long serialVersionUID = 1L;

        private final ChartData data;
        private final int rowLimit;
        /**
         * Numbers the loads; each query's id carries the current number, so the answer to a
         * superseded window can be recognised and ignored.
         */
        private int loads;
        private long from;
        private long to;

        TradeRows(ChartData data, int rowLimit, ColumnSet columns) {
            super(columns.getModel());
            this.data = data;
            this.rowLimit = rowLimit;
        }

        @Override
        public void load(long from, long to) {
            // The old rows are cleared even when nothing is asked for, so an empty contract leaves
            // an empty table.
            clearRows();
            Contract2 contract = data.getContractInfo();
            Query query = new Query();
            // The window and the counter change together under the monitor that onResultSet and
            // the event-thread task also take.
            synchronized (this) {
                this.from = from;
                this.to = to;
                query.setId(new QueryId(getName(), "TimeSales" + (++loads), 1).toString());
            }
            // The counter is already raised at this point, so any answer still due for an earlier
            // load is dropped even though no new query is sent.
            if (Contract2.isEmpty(contract))
                return;
            query.setContractID(String.valueOf(contract.getConid()));
            query.setExchange(contract.getExchange());
            query.setSecType(contract.getSecType());
            query.setCurrency(contract.getCurrency());
            query.setType(Query.TICK_DATA);
            query.setData(Query.LAST);
            // Both ends of the window are formatted the same way; the answer is still filtered
            // against the raw times in onResultSet.
            query.setStartTime(new ContractDetails(from).format());
            query.setEndTime(new ContractDetails(to).format());
            PassthroughClient.create(this).onQueries(new Query[] { query });
        }

        /** The trades of the window's answer become rows, on the event thread. */
        @Override
        public void onResultSet(QueryId queryId, ResultSet result) {
            final int load;
            final long windowFrom;
            final long windowTo;
            synchronized (this) {
                // Only the answer whose display name carries the latest load number, and which has
                // events, is used.
                if (!("TimeSales" + loads).equals(queryId.getDisplayName()) || result.getEvents() == null)
                    return;
                load = loads;
                windowFrom = from;
                windowTo = to;
            }
            // Built on the answering thread without touching the table; only the finished list is
            // handed to the event thread.
            final java.util.List<TimeSale> trades = new java.util.ArrayList<TimeSale>();
            TimeSale previous = null;
            double volume = 0;
            double vwap = 0;
            for (Object event : result.getEvents()) {
                if (!(event instanceof Tick))
                    continue;
                Tick tick = (Tick) event;
                double size = tick.getSizeValue();
                // The window is half-open: a tick at exactly `to` is skipped. Once rowLimit rows
                // exist the remaining ticks are skipped, and so are ticks with no size.
                if (size <= 0 || tick.getEventTime() < windowFrom || tick.getEventTime() >= windowTo || trades.size() >= rowLimit)
                    continue;
                // the running volume-weighted mean, computed as BarDataHandler does
                vwap = (volume * vwap + tick.getPriceValue() * size) / (volume + size);
                // Example: 10 at 100 gives a VWAP of 100 and a volume of 10. Then 30 at 104 gives
                // (10·100 + 104·30) / 40 = 103 and a volume of 40.
                volume += size;
                TimeSale trade = new TimeSale(tick.getEventTime(), data.getContractInfo().getConid());
                // The running volume is truncated to int for the row.
                trade.setTrade(tick.getPriceValue(), size, (int) volume, Integer.MAX_VALUE, vwap);
                // Each row is linked to the trade before it, within this answer only.
                if (previous != null)
                    trade.follow(previous);
                trades.add(trade);
                previous = trade;
            }
            SwingUtilities.invokeLater(() -> {
                boolean current;
                synchronized (TradeRows.this) {
                    // Checked again because a newer load may have started while this answer was
                    // being parsed; its rows would otherwise mix with the new window.
                    current = load == loads;
                }
                if (current)
                    addRows(trades);
            });
        }

        public String getName() {
            // The name includes the instance's identity hash, so two models in one session
            // normally get different query names.
            return "TimeSales" + System.identityHashCode(this);
        }

        public int getId() {
            return 0;
        }

        public solleza.IHmdsDataClient.DelayedState getDelayedState() {
            return solleza.IHmdsDataClient.DelayedState.NOT_SUPPORTED;
        }

        public void onExitSession() {
        }

        public void onDisconnect(DisconnectReason reason) {
        }
    }
}
