package com.ib.chart.execution;

import com.ib.chart.ChartContracts;
import com.ib.chart.data.ChartData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.ib.chart.charting.plot.ChartPlot;
import com.ib.chart.charting.plot.ChartPlot2;

import jclient.AppContext;
import jclient.Contract2;
import jclient.ExecutionsListener;
import jclient.SessionExecutions;

import talrenex.ExecutionListener;
import talrenex.Trade;
import talrenex.TradeFilter;

import trader.common.factory.ApplicationFactory;

/**
 * Follows the executions of the session for one chart: the trades of the chart's contracts are
 * kept and marked on the chart, and each change of the executions redraws them. It also writes
 * the currency notes of the chart's tooltips.
 */
public class ExecutionChartListener implements ExecutionsListener, ExecutionListener {

    private final AppContext client;
    private final ChartContracts contracts;
    private final ChartData chartData;
    private final TradeFilter dataSource = new ChartTradeFilter();
    /**
     * Volatile so the callbacks and the painter see the current flags without taking a lock.
     */
    private volatile boolean disposed;
    private volatile boolean enabled;
    /**
     * Every read and write happens inside synchronized (executions); readers get a copy.
     */
    private final List<Execution> executions = new ArrayList<Execution>();

    public ExecutionChartListener(AppContext client, ChartContracts contracts, ChartData chartData) {
        this.client = client;
        this.contracts = contracts;
        this.chartData = chartData;
        // the chart marks its trades as its settings' "show trades" says, which View > Trades flips
        this.enabled = chartData != null && chartData.getSettings().isShowTrades();
        // The listener is added before the session trades are taken, so a fill reported in between
        // is not lost; keep stops a fill seen both ways from being kept twice.
        SessionExecutions executions = client == null ? null : client.getExecutions();
        if (executions != null) {
            executions.addListener(this);
        }
        takeSessionTrades();
    }

    public ChartContracts getContracts() {
        return contracts;
    }

    /** Lets through the trades of the contracts the chart shows. */
    public TradeFilter getDataSource() {
        return dataSource;
    }

    /** A fill of one of the chart's contracts is kept (a cancelled one dropped) and redrawn. */
    public void onExecution(Trade trade, boolean cancelled) {
        if (keep(trade, cancelled)) {
            chartData.updateExecutions();
        }
    }

    /**
     * Returns true for any matching trade while not disposed, even when nothing changed, so the
     * caller redraws. Trades of other contracts and all trades after dispose are ignored.
     */
    private boolean keep(Trade trade, boolean cancelled) {
        if (disposed || !dataSource.matches(trade)) {
            return false;
        }
        synchronized (executions) {
            for (Iterator<Execution> i = executions.iterator(); i.hasNext();) {
                Trade kept = i.next().getTrade();
                // The same object reported again is already kept.
                if (kept == trade && !cancelled) {
                    return true;
                }
                // A later report with the same exec id replaces the kept one, or only removes it
                // when cancelled; trades without an exec id are never matched this way.
                if (kept.getExecId() != null && kept.getExecId().equals(trade.getExecId())) {
                    i.remove();
                }
            }
            // Appended, so the list stays in the order the fills were taken.
            if (!cancelled) {
                executions.add(new Execution(trade));
            }
        }
        return true;
    }

    /** Keeps the chart's trades among the executions the session was told of. */
    private void takeSessionTrades() {
        // Without a client, features or execution windows there is nothing to take; the chart then
        // gets only the fills passed to onExecution.
        ApplicationFactory features = client == null ? null : client.getFeatures();
        if (features != null && features.getExecutionWindows() != null) {
            for (Trade trade : features.getExecutionWindows().getController().getTrades()) {
                keep(trade, false);
            }
        }
    }

    /** The executions kept for the chart, oldest first. */
    public List<Execution> getExecutions() {
        synchronized (executions) {
            // A copy made under the lock, so callers can iterate it while fills arrive.
            return new ArrayList<Execution>(executions);
        }
    }

    /** The painter that marks the executions on the plot. */
    public ExecutionChartPainter createPainter(ChartPlot2 plot2, ChartPlot plot) {
        return new ExecutionChartPainter(this, plot2, plot);
    }

    /** The session's executions changed: the chart's trades are taken again and redrawn. */
    public void executionsChanged() {
        if (!disposed) {
            takeSessionTrades();
            chartData.updateExecutions();
        }
    }

    /** A line of the currency note of a tooltip: the currency the prices at the time are given in. */
    public String formatCurrency(String currency, long time) {
        // A null or empty currency gives an empty line rather than empty pre tags.
        if (currency == null || currency.length() == 0) {
            return "";
        }
        return "<pre>" + currency + "</pre>";
    }

    /** Stops following the executions. */
    public void dispose() {
        // Set first, so callbacks running alongside dispose keep nothing more.
        disposed = true;
        synchronized (executions) {
            executions.clear();
        }
        SessionExecutions executions = client == null ? null : client.getExecutions();
        if (executions != null) {
            executions.removeListener(this);
        }
    }

    /** Whether the chart marks the executions; a change redraws them. */
    public void setEnabled(boolean enabled) {
        // No redraw when the value does not change.
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        if (!disposed) {
            chartData.updateExecutions();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isDisposed() {
        return disposed;
    }

    /** Matches a trade whose contract id is the id of one of the chart's contracts. */
    private class ChartTradeFilter extends TradeFilter {
        @Override
        public boolean matches(Trade trade) {
            if (trade == null) {
                return false;
            }
            for (Iterator i = contracts.getContracts().iterator(); i.hasNext();) {
                Contract2 c = (Contract2) i.next();
                // Matches by contract id only; null entries are skipped. Every entry must be a
                // Contract2, or the cast throws.
                if (c != null && c.getConId() == trade.getConId()) {
                    return true;
                }
            }
            return false;
        }
    }
}
