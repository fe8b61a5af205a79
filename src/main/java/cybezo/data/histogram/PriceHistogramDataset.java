/*
 * Supplies the histogram to JFreeChart as one series whose items pair a price level (X) with the
 * volume traded there (Y). Construction and refresh both go through subscribe, which asks the
 * indicative contract service about the source; HistogramResultHandler then fetches the histogram,
 * a callback hands it back, and applyData stores the price levels and rebuilds or refreshes the
 * chart. Only prices are stored, and each volume is read from the active source's histogram when
 * asked for. createPlot builds the matching horizontal plot, volume axis and renderer around an
 * instance.
 */
package cybezo.data.histogram;

import com.ib.chart.charting.axis.AbbreviatedNumberFormat;
import com.ib.chart.charting.axis.ChartAxis;
import com.ib.chart.charting.plot.HMDSPlot;
import com.ib.chart.charting.plot.ChartPlot3;

import feature.mdbuttons.MarketDataSettings;

import solleza.settings.TimePeriod;

import java.util.logging.Level;

import jclient.HistogramData;
import jclient.AppContext;
import jclient.record.RecordListener;
import jclient.Contract2;

import jutils.ChartLogWriter;
import jutils.ScaleTraderKind;
import jutils.AppLogger;

import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.DomainInfo;
import org.jfree.data.Range;
import org.jfree.data.RangeInfo;
import org.jfree.data.xy.AbstractIntervalXYDataset;

/**
 * Dataset of the Price histogram: the volume traded at each price level.
 */
public class PriceHistogramDataset extends AbstractIntervalXYDataset implements RangeInfo, DomainInfo {

	private static final String SERIES_KEY = "Price histogram";
	private static final int ZERO_VALUE = 0;
	private static final double PADDING_FACTOR = 1.2;
	public static final String PLOT_NAME = "PriceVolumeHistogramPlot";
	
	final Contract2 source;
	/**
	 * Set by HistogramResultHandler when an indicative contract answers; while non-null it
	 * replaces source for volume lookups.
	 */
	private Contract2 alternateSource;
	final TimePeriod timePeriod;
	final boolean includeExtended;
	
	final ScaleTraderKind changeListener; 
	final RecordListener volumeListener; 
	ChartPlot3 plot;
	/**
	 * Price levels from the last ready histogram; null until then, which makes the item count
	 * zero.
	 */
	private Double[] values;
	/**
	 * Filled lazily by subscribe from the chart's market data panel and passed with every
	 * histogram request.
	 */
	MarketDataSettings hdChartSettings;
	
	private Contract2 activeSource() { return alternateSource != null ? alternateSource : source; }
	public Contract2 getSource() { return source; }
	public TimePeriod getTimePeriod() { return timePeriod; }
	public boolean isIncludeExtended() { return includeExtended; }
	/** The hours flag the histogram was requested with; the same as isIncludeExtended. */
	public boolean isUseRth() { return includeExtended; }
	public void setPlot(ChartPlot3 plot) { this.plot = plot; }
	void setAlternateSource(Contract2 alternateSource) { this.alternateSource = alternateSource; }
	

	private static AppContext getClient() { return AppContext.getInstance(); }
	
	/** Constructs the price histogram dataset. */
	public PriceHistogramDataset(ChartPlot3 plot, Contract2 source, TimePeriod timePeriod, boolean includeExtendedHours) {
		this.changeListener = new HistogramChangeListener(this);
		this.volumeListener = new ChartOrder(this);
		
		this.plot = plot;
		this.source = source;
		this.timePeriod = timePeriod;
		this.includeExtended = includeExtendedHours;
		// The request starts while hdChartSettings is still unset, so subscribe tries to take it
		// from the plot.
		requestData();
	}

	/** Executes a request to fetch the histogram data. */
	private void requestData() {
		HistogramCallback cb = new HistogramHandler(this);
		subscribe(cb);
	}

	@Override
	public Range getRangeBounds(boolean includeInterval) {
		return new Range(getRangeLowerBound(includeInterval), 
			getRangeUpperBound(includeInterval));
	}

	@Override
	public double getRangeLowerBound(boolean includeInterval) {
		return 0.0;
	}

	@Override
	public double getRangeUpperBound(boolean includeInterval) {
		double rangeUpper = 0.0;
		// The price window is whatever getDomainBounds reports, and only levels inside it count
		// toward the peak.
		Range dataRange = getDomainBounds(includeInterval);
		if (dataRange != null) {
			for (int j=0; j<getItemCount(0); j++) {
				double x = getXValue(0, j);
				if (dataRange.contains(x))
		            rangeUpper = Math.max(rangeUpper, getYValue(0, j));
			}
		} else {
			AppLogger.log(ChartLogWriter.DebugArea.DATA, 
				Level.FINER, this,  
				new Object[]{ "Price range is null"});
		}
		
		// The peak visible volume is padded by 20% so the longest bar stays clear of the edge;
		// peaks of 500 and 1200 give 1440, and with no levels or no price window the result is 0.
		return rangeUpper * PADDING_FACTOR;
	}

	@Override
	public Range getDomainBounds(boolean includeInterval) {
		// Price is the domain here, so its bounds follow the plot's data range on its range axis
		// rather than the stored levels.
		return plot.getDataRange(plot.getRangeAxis());
	}

	@Override
	public double getDomainLowerBound(boolean includeInterval) {
		return getDomainBounds(includeInterval).getLowerBound();
	}
	
	@Override
	public double getDomainUpperBound(boolean includeInterval) {
		return getDomainBounds(includeInterval).getUpperBound();
	}
	
	@Override
	public int getItemCount(int series) {
		if (values == null) return ZERO_VALUE;
		return values.length;
	}

	@Override
	public Comparable<?> getSeriesKey(int series) {
		return SERIES_KEY;
	}

	/**
	 * Items have no width: start and end both equal the point value on each axis.
	 */
	@Override public Number getStartX(int series, int item) { return getX(series, item); }
	@Override public Number getEndX(int series, int item) { return getX(series, item);	}
	@Override public Number getStartY(int series, int item) { return getY(series, item); }
	@Override public Number getEndY(int series, int item) { return getY(series, item); }

	void applyData(HistogramData data, boolean rebuildPlot) {
		// Data that is not ready, or a dataset with no plot yet, is ignored and the previous
		// levels stay.
		if (data.isReady() && plot != null) {

			// Get the price levels from the histogram data.
			values = data.getPrices();
				
			// Rebuild the plot, or just refresh it.
			if (rebuildPlot) plot.getChartContext().rebuild();
			else plot.getChartContext().refresh(false);
		}
		
	}

	@Override
	public Number getX(int series, int item) {
		// Indexes past the stored levels yield null rather than throwing.
		if (values == null || item >= values.length) return null;
		return values[item];
	}

	@Override
	public Number getY(int series, int item) {
		if (values == null || item >= values.length) return null;
		Contract2 s = activeSource();
		// Volume is not kept here: each call asks the active source for the histogram with the
		// same parameters as the request.
		HistogramData data = s.getHistogram(timePeriod, includeExtended, volumeListener, hdChartSettings);
		
		if (data == null) return null;
		// The raw volume at this price is scaled by the contract's volume multiplier and rounded;
		// 350 with a multiplier of 100 gives 35000.
		Long volume = Math.round(data.getVolume(values[item]) * s.getVolumeMultiplier());
		return new Long(volume);
		
	}
	
	@Override public int getSeriesCount() { return 1; }

	/** Creates the price histogram plot for the given price axis */
	public static ChartPlot3 createPlot(PriceHistogramDataset histogramData, ChartAxis domain) {
		// Axes and renderer start null and are set below once the plot exists, because both the
		// renderer and the new axis take the plot.
		ChartPlot3 precomputedPricesPlot = new HistogramPlot(
			domain.getChartContext(),
			histogramData, 
			null, 
			null, 
			null, 
			PLOT_NAME,
			HMDSPlot.Type.HISTOGRAM);
		
		try {
			// Hiding the copy leaves the passed price axis's own visibility as it was.
			ChartAxis domainAxis = (ChartAxis) domain.clone();
			domainAxis.setVisible(false);
			precomputedPricesPlot.setDomainAxis(domainAxis);
		} catch (CloneNotSupportedException ex) {
			// the plot goes without a domain axis if cloning fails.
		}
		
		precomputedPricesPlot.setRangeAxis(createAxis(precomputedPricesPlot));
		precomputedPricesPlot.setRenderer(new HistogramBarRenderer(precomputedPricesPlot, histogramData));
		// Horizontal orientation puts price on the vertical and volume on the horizontal.
		precomputedPricesPlot.setOrientation(PlotOrientation.HORIZONTAL);
		return precomputedPricesPlot;
	}

	/** Lays out and styles the vertical axis for the histogram. */
	private static NumberAxis createAxis(ChartPlot3 plot) {

		NumberAxis rangeAxis = new NumberAxis("");
		rangeAxis.setVerticalTickLabels(true);
		rangeAxis.setNumberFormatOverride(new AbbreviatedNumberFormat(1));
		// match the tick label font size to the chart's setting.
		rangeAxis.setPlot(plot);
		int actualSize = plot.getChartContext().getUiSettings().getFontSize();
		// The font is re-derived only when its size differs from the chart's setting.
		if (rangeAxis.getTickLabelFont().getSize() != actualSize) {
			rangeAxis.setTickLabelFont(
				rangeAxis.getTickLabelFont().
				deriveFont((float)actualSize));
		}
		
		return rangeAxis;
	}

	/** Requests the histogram data again. */
	public void refresh() {
		
		// Refresh is skipped when the source is unavailable; otherwise the request runs with a
		// FlagBits callback instead of HistogramHandler.
		if (Contract2.isUnavailable(source)) return;
		subscribe(new FlagBits(this));
	}

	private void subscribe(HistogramCallback callback) {
		
		// Settings are taken once; each check guards one link of the plot, context and panel chain
		// that may be missing.
		if (hdChartSettings == null && plot != null && plot.getChartContext() != null && plot.getChartContext().getMarketDataPanel() != null) 
			hdChartSettings = plot.getChartContext().getMarketDataPanel().getMarketDataSettings();

		HistogramResultHandler rh = new HistogramResultHandler(this, callback);
		// The source goes to the indicative contract service, whose answer reaches the result
		// handler.
		getClient().getDataServices().getIndicativeContracts().request(source, rh);
	}
}
