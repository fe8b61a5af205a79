package com.ib.chart.gui;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import com.ib.chart.ChartWindow2;
import com.ib.chart.charting.ChartContext2;
import com.ib.chart.execution.ExecutionChartListener;

import jclient.Instrument2;

import trader.common.AccountContext;
import trader.common.quote.QuoteTable;

/**
 * One chart of a chart window. The window hands its menu and toolbar commands to the current
 * subchart; a subchart can be locked against templates applied to the whole window, and follows
 * the window's group link unless the window is ungrouped.
 */
public class Subchart extends AbstractChartPanel implements SubchartView {

    private volatile boolean locked;
    private volatile boolean ungrouped;
    private volatile boolean active;

    public Subchart(TwsChartSettings settings, ChartWindow2 chartWindow, AccountContext accountContext) {
        super(settings, chartWindow, accountContext);
    }

    /** The name of the chart, as its settings hold it. */
    @Override
    public String getName() {
        // Swing may ask for the name while the panel is being built, before its data is set.
        return getChartData() == null ? super.getName() : getSettings().getName();
    }

    public TwsChartSettings getChartSettings() {
        return getSettings();
    }

    /** The quote shown over the chart, or null. */
    public QuoteTable getQuoteTable() {
        return getQuote();
    }

    /** The marks of the chart's executions, which the window's "show trades" turns on and off. */
    public ExecutionChartListener getTradeMarkers() {
        return getExecutionManager();
    }

    /** The chart model that holds the subchart's settings and view. */
    public ChartContext2 getSettingsModel() {
        return getChart();
    }

    /** Builds the chart's view again, fitting the range to the data. */
    public void rebuild() {
        getChart().rebuild();
    }

    /** Starts showing the chart's data; the window's wizard calls it for a chart it set up. */
    @Override
    public void initialize() {
        super.initialize();
    }

    /** The contract the chart loads. */
    public SelectableField getSymbolSource() {
        return getLoadState();
    }

    /** Makes this the chart that takes the keys and the commands of the window. */
    public void activate() {
        active = true;
        if (getChartView() != null) {
            getChartView().requestFocusInWindow();
        }
        getChartWindow().updateState();
    }

    public boolean isActive() {
        return active;
    }

    public void deactivate() {
        active = false;
    }

    /** A locked chart keeps its own settings when a template is applied to the window. */
    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** Set when the window leaves its group, so the chart no longer follows the group's contract. */
    public void setUngrouped(boolean ungrouped) {
        this.ungrouped = ungrouped;
    }

    public boolean isUngrouped() {
        return ungrouped;
    }

    /** Whether the chart's data can be loaded again now. */
    public boolean isRefreshable() {
        return !isDestroyed() && getSettings().hasPrimaryContract();
    }

    /** Ms until a live chart is refreshed again; 0 for a chart that is not live. */
    public int getRefreshDelay() {
        return getSettings().isRealtime() ? REFRESH_INTERVAL_MS : 0;
    }

    /** Draws the chart again with its data. */
    public void refresh() {
        if (isDestroyed()) {
            return;
        }
        refreshAll();
    }

    /** Shows or hides the legend. */
    public void onToggleLegend() {
        getSettings().setShowLegend(!getSettings().isShowLegend());
        refresh();
    }

    /** The window's settings now hold the chart's settings as they are. */
    public void save() {
        getSettings().setDirty(false);
        getChartWindow().updateState();
    }

    /** Charts the contract: it becomes the contract of the primary graph, and the chart loads again. */
    public void setContract(Instrument2 contract) {
        if (contract == null) {
            return;
        }
        TwsGraphSettings primary = getSettings().getPrimaryGraph();
        if (primary != null) {
            primary.setContract(contract.getContractDetails());
        }
        setPrimaryData(contract);
        restart();
    }
}
