/*
 * Runs one moving average for a key and feeds its value to the registered AlgorithmHolder
 * listeners. The constructor turns the key's calculator into chart and graph settings, builds an
 * HmdsDataMgr over a SeriesStore, and submits a ChartRequestTask on the app executor. When data
 * arrives, onDataUpdate attaches MovingAverageObserver to the chart's updates, runs
 * MovingAverageIndicator over the bar series, and pushes the newest value; later chart updates
 * reach onPriceChanged through that observer. A disconnect detaches the observer and a reconnect
 * submits the request again. Double.MAX_VALUE stands in as the price whenever no usable value
 * exists.
 */
package feature.algotrader.movingaverages;

import com.ib.indicators.ma.MovingAverageIndicator;
import com.ib.support.indicator.DataSeries;
import com.ib.support.indicator.OutputSeries;

import feature.algotrader.CellContent;
import feature.algotrader.CurrencyListener;

import solleza.AbstractHmdsDataClient;
import solleza.ChartData;
import solleza.HmdsDataMgr;
import solleza.IHmdsDataClient;
import solleza.SeriesStore;
import solleza.calculators.BarAdapter;
import solleza.data.DataChange;
import solleza.data.HighLowDataSeries;
import solleza.settings.AppState;
import solleza.settings.TimeSettings;

import java.awt.Window;
import java.util.HashSet;
import java.util.Observer;

import jclient.AppContext;
import jclient.Contract2;
import jclient.LogHandle;

import cybezo.settings.ChartWindowConfig;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;
import belvalio.chart.TwsGraphSettingsMap;

import jutils.StringUtils;

import obtator.jconnection.DisconnectReason;
import obtator.jutils.AppFlags;
import obtator.trader.common.ConditionComponent;

public class MovingAverageManager extends AbstractHmdsDataClient implements LogHandle, ConditionComponent
{
    /**
     * Holders that receive price updates; being a set, adding the same holder twice keeps one
     * entry.
     */
    private final HashSet<AlgorithmHolder> listeners;
    private final HmdsDataMgr chart;
    private TwsGraphSettings graphSettings;
    private final TwsChartSettings chartSettings;
    private final SeriesStore seriesStore;
    private MovingAverageKey2 key;
    private MovingAverageIndicator movingAvg;
    private CurrencyListener calculator;
    private HighLowDataSeries series;
    private DataSeries barSeries;
    private OutputSeries outputSeries;
    /**
     * Last value pushed; starts at, and is reset by destroy to, Double.MAX_VALUE, and is handed to
     * each new listener in addListener.
     */
    private double lastPrice;
    /**
     * Written in onDisconnected and read in onConnected; volatile makes the write visible to other
     * threads.
     */
    private volatile boolean disconnected;
    private Observer chartObserver;
    
    public void removeListener(final AlgorithmHolder listener) {
        listeners.remove(listener);
    }
    
    /**
     * With mode zero this returns true when the set is non-empty; with mode nonzero it returns the
     * isEmpty result unchanged.
     */
    public boolean hasListeners() {
        boolean result = listeners.isEmpty();
        if (Algorithm.mode == 0) {
            result = !result;
        }
        return result;
    }
    
    public HmdsDataMgr getChart() {
        return this.chart;
    }
    
    public ChartData getChartData() {
        return this.chart.getChartData();
    }
    
    public MovingAverageKey2 getKey() {
        return this.key;
    }
    
    public MovingAverageManager(final MovingAverageKey2 key) {
        listeners = new HashSet<>();
        lastPrice = Double.MAX_VALUE;
        chartObserver = new MovingAverageObserver(this);
        final boolean flagged = Algorithm.mode != 0;
        boolean contractFlag = Contract2.isPlaceholder(key.getContract());
        // With mode zero the manager joins the contract's listeners unless the contract is a
        // placeholder, then takes the indicator, calculator and graph settings from the key;
        // contractFlag then holds whether the contract's details are realtime.
        if (!flagged) {
            if (!contractFlag) {
                key.getContract().addListener(this);
            }
            this.key = key;
            this.movingAvg = key.getAlgorithm().movingAvg();
            this.calculator = key.createCalculator();
            this.graphSettings = TwsGraphSettings.create(key.getContract());
            contractFlag = key.getContract().getDetails().isRealtime();
        }
        // Realtime contracts use the realtime time settings and all others the delayed ones, for
        // both graph and chart time.
        final TimeSettings timeSettings = contractFlag ? AppState.realtimeSettings : AppState.delayedSettings;
        this.graphSettings.setTimeSettings(timeSettings);
        this.graphSettings.setChartTimeSettings(timeSettings);
        // Bar size comes from the calculator so the fetched bars match the period's time unit.
        this.graphSettings.setBarSize(this.calculator.getBarSize());
        final TwsGraphSettings settings = this.graphSettings;
        boolean outsideRth = key.isOutsideRth();
        // With mode zero rthOnly is the inverse of outsideRth: outsideRth true gives rthOnly
        // false, so bars outside regular hours are included.
        if (!flagged) {
            outsideRth = !outsideRth;
        }
        settings.setRthOnly(outsideRth);
        this.graphSettings.setContract(key.getContract());
        this.chartSettings = new TwsChartSettings();
        boolean showVwap = true;
        // The chart is drawn offscreen; with mode zero VWAP is shown only for MOVING_VWAP.
        if (!flagged) {
            this.chartSettings.setOffscreen(showVwap);
            showVwap = key.getAlgorithm() == Algorithm.MOVING_VWAP;
        }
        this.chartSettings.setShowVwap(showVwap);
        this.chartSettings.setAutoUpdate(true);
        final TwsChartSettings chartSettings = this.chartSettings;
        boolean outsideRth2 = key.isOutsideRth();
        if (!flagged) {
            outsideRth2 = !outsideRth2;
        }
        chartSettings.setRthOnly(outsideRth2);
        // Duration comes from the calculator so the request spans enough history for the bars the
        // average needs.
        this.chartSettings.setDuration(this.calculator.getDuration());
        final TwsGraphSettingsMap graphSettingsMap = new TwsGraphSettingsMap();
        graphSettingsMap.put(this.graphSettings.getKey(), this.graphSettings);
        this.chartSettings.setGraphSettingsMap(graphSettingsMap);
        this.seriesStore = new SeriesStore(this);
        this.chart = new HmdsDataMgr(this.seriesStore, this.chartSettings, null, new ChartWindowConfig());
        // The chart request is submitted only after the settings, store and HmdsDataMgr have all
        // been built.
        this.registerAppListener();
        // With mode nonzero, every construction flips AppFlags.enabled.
        if (flagged) {
            AppFlags.enabled = !AppFlags.enabled;
        }
    }
    
    private void registerAppListener() {
        // Runs the request on the shared executor, so this returns at once; called from the
        // constructor and on reconnect.
        AppContext.get().getExecutor().execute(new ChartRequestTask(this));
    }
    
    public void destroy() {
        // With mode zero teardown runs in order: leave the contract's listeners, detach the chart
        // observer, remove this HMDS client by id, cancel requests, clear and destroy the chart,
        // then drop the series references. lastPrice is reset in every mode, and when
        // AppFlags.enabled is set Algorithm.mode becomes the read value plus one.
        final int mode = Algorithm.mode;
        if (mode == 0) {
            if (!Contract2.isPlaceholder(this.key.getContract())) {
                this.key.getContract().removeListener(this);
            }
            this.removeChartObserver();
            AppContext.get().getHmdsClients().remove(this.getClientId());
            this.chart.cancelRequests();
            this.chart.getChartData().clear();
            this.chart.destroy();
            this.series = null;
            this.barSeries = null;
            this.outputSeries = null;
        }
        this.lastPrice = Double.MAX_VALUE;
        if (AppFlags.enabled) {
            Algorithm.mode = mode + 1;
        }
    }
    
    public void onDataUpdate(final DataChange update) {
		// With mode zero the update is ignored when the chart is closed or nobody listens; with
		// mode nonzero only a closed chart skips it.
		boolean flagged = Algorithm.mode != 0;
		boolean skip = this.chart.isClosed();
		if (!flagged) {
			if (skip) {
				return;
			}
			skip = listeners.isEmpty();
		}
		if (skip) {
			return;
		}
		// Re-adding on every update is harmless because java.util.Observable does not register the
		// same observer twice.
		this.addChartObserver();
        this.loadSeries();
        this.onPriceChanged(this.getCurrentPrice());
    }
    
    /**
     * Logs first, then forwards the message to each holder, or to only one while mode is nonzero.
     */
    public void notifyError(final String message) {
        logMessage("showErrorMessage: " + message);
        for (final AlgorithmHolder algorithmHolder : this.listeners) {
            algorithmHolder.showErrorMessage(message);
			if (Algorithm.mode != 0)
				break;
        }
    }
    
    @Override
    public void onDisconnected(final DisconnectReason disconnectReason) {
        this.disconnected = true;
        logMessage("Disconnected");
        // Detaching stops price pushes while the connection is down; onConnected submits a new
        // request.
        this.removeChartObserver();
    }
    
    public void onConnected() {
        logMessage("Connected");
		// With mode zero a reconnect acts only after a recorded disconnect, so repeated connect
		// callbacks do not submit duplicate requests.
		if (Algorithm.mode == 0) {
			if (!this.disconnected) {
				return;
			}
            this.disconnected = false;
        }
        this.registerAppListener();
    }
    
    private void addChartObserver() {
        this.chart.getUpdates().addObserver(this.chartObserver);
    }
    
    private void removeChartObserver() {
        this.chart.getUpdates().deleteObserver(this.chartObserver);
    }
    
    private void loadSeries() {
        final boolean flagged = Algorithm.mode != 0;
        // Takes the first id the series namer gives for the graph settings and chart type, and
        // reads that series from the chart as high/low bars.
        final String seriesId = this.graphSettings.getSeriesNamer().getSeriesIds(this.graphSettings, this.graphSettings.getChartType())[0];
        this.series = (HighLowDataSeries)this.chart.getSeries().get(seriesId);
        if (!flagged && this.series == null) {
            StringUtils.err("ALGO: MovingAverageManager unable to create HighLowDataSeries");
            return;
        }
        // Kept data stays in the series so the indicator can read every past bar.
        this.series.setRetainData(true);
        final long available = this.series.size();
        final long requested = this.calculator.getBarCount();
        // start is -1 when fewer bars arrived than requested, 0 when equal, 1 when more; for
        // example 18 available and 20 requested gives -1 and a log line under mode zero.
        int start = available < requested ? -1 : available == requested ? 0 : 1;
        if (!flagged) {
            if (start < 0) {
                logMessage("Requested " + this.calculator.getBarCount() + " bars, but HMDS only returned " + this.series.size() + " bars.");
            }
            this.barSeries = new BarAdapter(this.series, null, 0);
            this.outputSeries = new CellContent("AlgoTrader");
            // The indicator is initialised over min(requested, available) bars, for example
            // min(20, 18) = 18.
            this.movingAvg.initialize(this.outputSeries, this.barSeries, (int)Math.min(this.calculator.getBarCount(), this.series.size()));
            // without a full calculation only the initial pass is needed
            if (!this.calculator.calculatesAllBars()) {
                return;
            }
            // A full calculation then recomputes every bar from index 0.
            start = 0;
        }
        // While mode is nonzero the loop calculates only the bar at start.
        for (int i = start; i < this.barSeries.size(); ++i) {
            this.movingAvg.calculate(i);
            if (flagged)
                break;
        }
    }
    
    private double getCurrentPrice() {
		boolean flagged = Algorithm.mode != 0;
		// No series yet, an empty series, an index of -1, NaN or an output StringUtils.isInvalid
		// rejects all yield Double.MAX_VALUE; the NaN and invalid checks apply only with mode
		// zero.
		if (this.series == null) {
			return Double.MAX_VALUE;
		}
		int index = this.series.size();
		if (!flagged) {
			if (index == 0) {
				logMessage("price = MAX_VALUE, m_series is empty");
                return Double.MAX_VALUE;
            }
            // With mode zero, calculate on the last bar returns the index to read from the output
            // series; with mode nonzero the series size itself is used.
            index = this.movingAvg.calculate(this.series.size() - 1);
        }
		if (index == -1) {
			return Double.MAX_VALUE;
        }
        double output = this.outputSeries.getValue(index);
		if (!flagged && Double.isNaN(output)) {
            output = Double.MAX_VALUE;
        }
		if (!flagged && StringUtils.isInvalid(output)) {
			output = Double.MAX_VALUE;
		}
        return output;
    }
    
    public void addListener(final AlgorithmHolder listener) {
        // The new holder gets the current value before joining, so it sees Double.MAX_VALUE if
        // nothing has been computed yet.
        listener.updatePrice(this.lastPrice);
        listeners.add(listener);
    }
    
    public void onPriceChanged(final double lastPrice) {
        // Stores the value for later listeners, then pushes it to each holder, or only one while
        // mode is nonzero.
        this.lastPrice = lastPrice;
        for (final AlgorithmHolder algorithmHolder : listeners) {
            algorithmHolder.updatePrice(lastPrice);
			if (Algorithm.mode != 0)
				break;
        }
    }
    
    static void logMessage(final String message) {
        StringUtils.log("ALGO-MOVING-AVG: " + message);
    }
    
    /**
     * Chart-client hooks: no owner window, no contract is reported as supported, and delayed data
     * is marked not supported.
     */
    public Window getOwnerWindow() {
        return null;
    }
    
    public boolean isSupportedBy(final Contract2 contract) {
        return false;
    }
    
    public IHmdsDataClient.DelayedState getDelayedState() {
        return IHmdsDataClient.DelayedState.NOT_SUPPORTED;
    }
    
    public boolean isDelayed() {
        return false;
    }
    
    /**
     * Package-level accessors used by MovingAverageObserver; listenersOf returns the live set, not
     * a copy.
     */
    static HashSet listenersOf(final MovingAverageManager movingAverageManager) {
        return movingAverageManager.listeners;
    }
    
    static double currentPriceOf(final MovingAverageManager movingAverageManager) {
        return movingAverageManager.getCurrentPrice();
    }
    
    static SeriesStore chartHostOf(final MovingAverageManager movingAverageManager) {
        return movingAverageManager.seriesStore;
    }
    
    static HmdsDataMgr chartOf(final MovingAverageManager movingAverageManager) {
        return movingAverageManager.chart;
    }
}
