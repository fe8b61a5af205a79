/*
 * A chart panel of a chart window, built on AbstractChartPanel: the constructor puts the chart in
 * the centre and, when the settings say so, the Chart Trader to the south. It holds the active,
 * locked and ungrouped flags, builds its trader context, data model, Chart Trader and legend on
 * first use under its own lock, and forwards most other accessors to the base panel. setContract
 * edits the primary graph in the settings and then restarts the load, and the font commands walk
 * every XY plot of the JFreeChart and redraw once.
 */
package com.ib.chart.gui;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import com.ib.chart.ChartWindow2;
import com.ib.chart.charting.ChartContext2;
import com.ib.chart.execution.ExecutionChartListener;
import com.ib.chart.subchart.SubchartManager;

import jclient.Instrument2;

import trader.common.AccountContext;
import trader.common.quote.QuoteTable;

/**
 * One chart of a chart window. The window hands its menu and toolbar commands to the current
 * subchart; a subchart can be locked against templates applied to the whole window, and follows
 * the window's group link unless the window is ungrouped.
 */
public class Subchart extends AbstractChartPanel implements SubchartView {

    /**
     * Volatile so a flag set on one thread is seen on another without locking.
     */
    private volatile boolean locked;
    private volatile boolean ungrouped;
    private volatile boolean active;
    /**
     * Set from outside through setSubchartManager; null until then.
     */
    private SubchartManager subchartManager;

    public Subchart(TwsChartSettings settings, ChartWindow2 chartWindow, AccountContext accountContext) {
        super(settings, chartWindow, accountContext);
        // The chart component goes in before the Chart Trader, which takes the south edge.
        add(getChartComponent(), java.awt.BorderLayout.CENTER);
        // a chart saved with its Chart Trader shown shows it again
        if (settings.isShowChartTrader()) {
            // The Chart Trader is created here, through getTraderPanel, when the settings ask for
            // it.
            showChartTrader();
        }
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
        // Rebuilds the chart model's view, fitting the range to the data.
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
        // Focus is requested only once the view exists; the window then updates its state so its
        // commands reflect the newly active chart.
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

    /** Marks the chart as the window's current one, or not, without moving the focus. */
    public void setActive(boolean active) {
        // Unlike activate, this neither moves the focus nor asks the window to update.
        this.active = active;
    }

    /** The manager of the window's subcharts, which this chart is one of. */
    public SubchartManager getSubchartManager() {
        return subchartManager;
    }

    public void setSubchartManager(SubchartManager subchartManager) {
        this.subchartManager = subchartManager;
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
        // A destroyed chart, or one whose settings hold no primary contract, is never refreshable.
        return !isDestroyed() && getSettings().hasPrimaryContract();
    }

    /** Ms until a live chart is refreshed again; 0 for a chart that is not live. */
    public int getRefreshDelay() {
        // Uses the REFRESH_INTERVAL_MS constant for real-time settings.
        return getSettings().isRealtime() ? REFRESH_INTERVAL_MS : 0;
    }

    /**
     * Draws the chart again; the scroll model asks for this on each change of the chart, so the
     * view is not built anew (rebuildChart does that).
     */
    public void refresh() {
        // A destroyed chart ignores refresh requests.
        if (isDestroyed()) {
            return;
        }
        refreshChart();
    }

    /** Builds the chart's view again with its data. */
    public void rebuildChart() {
        if (isDestroyed()) {
            return;
        }
        // refreshAll, unlike refresh's refreshChart, builds the view anew.
        refreshAll();
    }

    /** Shows or hides the legend. */
    public void onToggleLegend() {
        // The flag is flipped in the settings first, and the rebuild then draws the chart with or
        // without the legend.
        getSettings().setShowLegend(!getSettings().isShowLegend());
        rebuildChart();
    }

    /** The window's settings now hold the chart's settings as they are. */
    public void save() {
        // Clears the dirty flag and has the window update its state, so it shows the chart as
        // saved.
        getSettings().setDirty(false);
        getChartWindow().updateState();
    }

    /**
     * Charts the contract: it becomes the contract of the primary graph (made for a chart that has
     * no graph yet, such as a new thumbnail; one unnamed or named by its contract is named by the
     * contract's symbol, as graphs made from settings are), and the chart loads again.
     */
    public void setContract(Instrument2 contract) {
        // A null contract changes nothing.
        if (contract == null) {
            return;
        }
        TwsGraphSettings primary = getSettings().getPrimaryGraph();
        // A chart with no graph gets a primary graph made here, added before it is named by its
        // contract.
        if (primary == null) {
            primary = new TwsGraphSettings();
            primary.setName(belvalio.chart.ChartSettingsFactory.PRIMARY_GRAPH);
            primary.setPrimary(true);
            getSettings().getGraphs().add(primary);
        }
        // The graph is renamed only when it has no name or is named by its symbol: one named
        // "AAPL" for AAPL becomes "MSFT" when MSFT is charted, while one the user named otherwise
        // keeps its name.
        if (primary.getGraphName() == null || primary.getGraphName().equals(primary.getSymbol())) {
            // The graph leaves the collection under its current key before the rename and goes
            // back in after it.
            getSettings().getGraphs().remove(primary.getKey());
            primary.setName(contract.getContractDetails().getSymbol());
            primary.setPrimary(true);
            getSettings().getGraphs().add(primary);
        }
        // The settings take the contract first, then the panel's primary data, and the restart
        // loads the chart with both.
        primary.setContract(contract.getContractDetails());
        setPrimaryData(contract);
        restart();
    }

    private com.ib.chart.trader.TraderContext traderContext;
    private solleza.ChartDataModel dataSeries;

    /** The trading side of the chart: its trading hotkeys and its orders. */
    public synchronized com.ib.chart.trader.TraderContext getTraderContext() {
        // Created once, under this object's lock, so concurrent callers share one context.
        if (traderContext == null) {
            traderContext = new com.ib.chart.trader.TraderContext(this);
        }
        return traderContext;
    }

    /** The chart's data as its window sees it. */
    public synchronized solleza.ChartDataModel getDataSeries() {
        if (dataSeries == null) {
            // Wraps the chart data current at first call and is reused afterwards.
            dataSeries = new solleza.ChartDataModel(getChartData());
        }
        return dataSeries;
    }

    public void onIncreaseAxisLabelFont() {
        // Plus or minus one point on the axis labels and the domain tick labels.
        changeAxisFonts(1f, false);
    }

    public void onDecreaseAxisLabelFont() {
        changeAxisFonts(-1f, false);
    }

    /** The quote zone is drawn with the tick labels of the price axes. */
    public void onIncreaseQuoteZoneFont() {
        changeAxisFonts(1f, true);
    }

    public void onDecreaseQuoteZoneFont() {
        changeAxisFonts(-1f, true);
    }

    /** Makes the axis labels (or the tick labels of the price axes) one point larger or smaller. */
    private void changeAxisFonts(float delta, boolean quoteZone) {
        // Before the chart is built there is nothing to resize and no redraw.
        if (getChart() == null || getChart().getJFreeChart() == null) {
            return;
        }
        java.util.List<org.jfree.chart.plot.XYPlot> plots = new java.util.ArrayList<org.jfree.chart.plot.XYPlot>();
        org.jfree.chart.plot.Plot plot = getChart().getJFreeChart().getPlot();
        // A combined plot resizes every subplot; a single XYPlot resizes itself; any other plot
        // type resizes nothing but is still redrawn.
        if (plot instanceof org.jfree.chart.plot.CombinedDomainXYPlot) {
            plots.addAll(((org.jfree.chart.plot.CombinedDomainXYPlot) plot).getSubplots());
        } else if (plot instanceof org.jfree.chart.plot.XYPlot) {
            plots.add((org.jfree.chart.plot.XYPlot) plot);
        }
        for (org.jfree.chart.plot.XYPlot xyPlot : plots) {
            for (int i = 0; i < xyPlot.getRangeAxisCount(); i++) {
                org.jfree.chart.axis.ValueAxis axis = xyPlot.getRangeAxis(i);
                if (axis == null) {
                    continue;
                }
                // The quote-zone commands change only the range axes' tick labels; the others
                // change the range axis labels and the domain axis tick labels.
                if (quoteZone) {
                    axis.setTickLabelFont(resize(axis.getTickLabelFont(), delta));
                } else {
                    axis.setLabelFont(resize(axis.getLabelFont(), delta));
                }
            }
            if (!quoteZone && xyPlot.getDomainAxis() != null) {
                xyPlot.getDomainAxis().setTickLabelFont(resize(xyPlot.getDomainAxis().getTickLabelFont(), delta));
            }
        }
        // One redraw after all axes have changed.
        redraw();
    }

    private static java.awt.Font resize(java.awt.Font font, float delta) {
        // Floored at 6 points: 6.5 minus 1 gives 6, not 5.5, while 10 plus 1 gives 11.
        return font.deriveFont(Math.max(6f, font.getSize2D() + delta));
    }

    /** Adds a study to the primary graph of the chart. */
    public void addStudy(solleza.indicator.StudyKey studyKey) {
        TwsGraphSettings primary = getSettings().getPrimaryGraph();
        if (primary != null) {
            // A chart with no primary graph adds nothing.
            addStudyTo(primary.getKey(), studyKey);
        }
    }

    /** Opens the studies of the graph for the study to be added and set up. */
    public void addStudyTo(belvalio.chart.GraphKey key, solleza.indicator.StudyKey studyKey) {
        // The spec is built from the study key's own key.
        updateIndicator(key, new solleza.indicator.IndicatorSpec(studyKey.getKey()));
    }

    /** The content the subchart shows: the subchart itself, whose contract is its primary one. */
    public Subchart getChartContent() {
        return this;
    }

    /** The contract of the primary graph, or null. */
    public jclient.Contract2 getContract() {
        TwsGraphSettings primary = getChartSettings() == null ? null : getChartSettings().getPrimaryGraph();
        // Null when there are no settings or no primary graph, whereas ChartData.getContractInfo
        // answers NONE in those cases.
        return primary == null ? null : primary.getContract();
    }

    private com.ib.chart.trader.ChartTraderController trader;

    /** The chart's Chart Trader, made on first use: its panel holds the buttons that trade the chart's contract. */
    @Override
    public synchronized com.ib.chart.trader.ChartTraderController getTraderPanel() {
        // Built once, under this object's lock, with the application context, this chart and its
        // order and execution managers; the panel is set up before it is handed to the chart.
        if (trader == null) {
            trader = new com.ib.chart.trader.ChartTraderController(jclient.AppContext.getInstance(), this,
                    getOrderManager(), getExecutionManager());
            trader.initPanel(null);
            getChart().setTraderPanel(trader.getPanel());
        }
        return trader;
    }

    /** The chart trades through the hotkeys of its Chart Trader: its order buttons and order hotkeys act on the chart. */
    @Override
    public trader.common.hotkey.HotkeyHandler getTradeHotkeys() {
        // Calling this creates the Chart Trader when it does not exist yet.
        return getTraderPanel().getHotkeyHandler();
    }

    /** A chart trades when it shows a contract that can be traded. */
    @Override
    public boolean isTradable() {
        // False for a chart without a contract as well as for a contract that cannot be traded.
        return getContract() != null && getContract().isTradable();
    }

    /** Shows the Chart Trader under the chart, or hides it when it shows; the chart's settings keep which. */
    @Override
    public void onOpenChartTrader() {
        // The flag is flipped first and showChartTrader follows it; the constructor reads the same
        // flag, so a saved chart reopens the same way.
        getSettings().setShowChartTrader(!getSettings().isShowChartTrader());
        showChartTrader();
    }

    /** Shows the Chart Trader under the chart, or hides it, as the chart's settings say. */
    private void showChartTrader() {
        // Getting the panel through getTraderPanel first ensures the trader field is set, which
        // the start and stop calls below rely on.
        com.ib.chart.trader.gui.ChartTraderPanel panel = getTraderPanel().getPanel();
        if (getSettings().isShowChartTrader()) {
            // Added to the south edge, made visible and then started.
            add(panel, java.awt.BorderLayout.SOUTH);
            panel.setVisible(true);
            trader.start();
        } else {
            // Stopped before its panel is removed.
            trader.stop();
            remove(panel);
        }
        // Revalidating lays the panel out again after the add or removal, and the repaint shows
        // the change.
        revalidate();
        repaint();
    }

    private com.ib.chart.charting.legend.LegendPanel legend;

    /** The legend of the chart, made on first use. */
    public synchronized com.ib.chart.charting.legend.LegendPanel getLegend() {
        if (legend == null) {
            // Built over the chart model once and reused afterwards.
            legend = new com.ib.chart.charting.legend.LegendPanel(getChart());
        }
        return legend;
    }
}
