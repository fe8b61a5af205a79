/*
 * Builds and manages a group of JFreeChart XY panes for one chart: a primary price pane, an
 * optional volume pane, an optional price histogram and any extra panes, all held in one MainPlot
 * group that shares a single domain axis. The expected order is: construct, then initialize, then
 * addPrimaryPlot, setSeries and setSecondaryRenderers, then addVolumePlot or addPlot, then
 * applyConfig. initialize discards any earlier panes and axes before creating new ones. Work
 * across every pane goes through applyToPlots with a PlotOperation. The class also converts
 * between screen pixels and time or price values, and keeps crosshair state. The notifyEnabled
 * flag silences plot and series listeners while a batch of changes runs.
 */
package com.ib.chart.charting.plot;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.axis.AxisFactory;
import com.ib.chart.charting.axis.ChartAxis;
import com.ib.chart.charting.axis.ChartDomainAxis;
import com.ib.chart.charting.axis.DomainAxis;
import com.ib.chart.charting.gui.HmdsChartPanel;
import com.ib.chart.charting.rendering.ChartRenderContext;
import com.ib.chart.charting.rendering.ChartRenderer;
import com.ib.chart.charting.rendering.HighLowRenderer;
import com.ib.chart.charting.rendering.PaintProvider;
import com.ib.chart.bridge.BridgeDataset;
import com.ib.chart.data.ChartData;

import solleza.data.HighLowDataSeries;
import solleza.settings.SeriesField;
import solleza.settings.TimePeriod;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.font.LineMetrics;
import java.awt.geom.Rectangle2D;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import jclient.AppContext;
import jclient.Contract2;

import cybezo.data.histogram.PriceHistogramDataset;
import cybezo.data.series.DataSeries;
import cybezo.data.series.SeriesCollection;
import cybezo.data.series.SeriesListener;
import cybezo.settings.ChartWindowConfig;

import ji18n.Language;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import jutils.Actions;
import jutils.AppLogger;
import jutils.ChartLogWriter;
import jutils.StringUtils;

import org.jfree.chart.axis.Axis;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.Range;
import org.jfree.data.general.Dataset;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.RectangleInsets;

import trader.common.SwingUiUtils;
import trader.common.tag.ActionTags;

public class ChartPlot  {
	/**
	 * Passed to plotGroup.add for the primary pane, where the other panes pass their configured
	 * plot weight.
	 */
	private static final int PRIMARY_Z_ORDER = 9;
	private static final int BORDER_WIDTH = 2;
	/**
	 * Renderer and dataset slots on the primary pane are 0 for the primary dataset, 1 for
	 * primarySeries, 2 for dualSeries and 3 for overlay labels, so clearRenderers empties slots 0
	 * to 3.
	 */
	public static final int LAST_RENDERER_INDEX = 3;
	/**
	 * adjustAxisFont keeps enlarging a tick label font until its measured line height reaches this
	 * many pixels.
	 */
	private static final int MIN_LABEL_HEIGHT = 11;
	/**
	 * Used only when the chart settings ask for custom insets and a side is unset (-1) or there is
	 * no primary graph.
	 */
	private static final RectangleInsets DEFAULT_INSETS = new RectangleInsets(5, 5, 3, 3);
	public static final int DEFAULT_PADDING = 6;
	/**
	 * scaleForDisplay multiplies ranges by this for a single primary series with no secondary
	 * axis. getDefaultRange therefore gives 9 in that case and 3 otherwise.
	 */
	private static final double EXPANSION_FACTOR = 3;
	private static final int LAST_DATASET_INDEX = 3;
	private ChartData chartData;
	private ChartContext2 mainPlot;
	/**
	 * Holds the domain axis shared by all panes; every domain conversion and the plot group use
	 * its axis.
	 */
	private DomainAxis valueAxes;
	private List<ChartPlot3> extraPlots = new ArrayList<>();
	private AxisFactory axisFactory;
	/**
	 * Keys of the form "seriesIndex;fieldKey" for series drawn against the secondary axis, filled
	 * by setSeries and read by isDualSeriesIndex.
	 */
	private final Set<String> dualSeriesKeys = new HashSet<>();
	private MainPlot plotGroup;
	private ChartPlot3 primaryView;
	private PaintProvider primaryRenderer;
	private ChartPlot3 volumePlot;
	private HighLowRenderer volumeRenderer;
	private ChartPlot3 histogramPlot;
	private PriceHistogramDataset histogramData;
	/**
	 * Set by dispose. Once true, later dispose calls return at once and setSeriesListener does
	 * nothing.
	 */
	private boolean initialized;
	/**
	 * Cleared after the not-supported action fires, which stops shouldRefreshHistogram from firing
	 * it again until a histogram is shown and this is set true.
	 */
	private boolean histogramActive = true;
	private int leftInset = DEFAULT_PADDING;
	/**
	 * When false, panes, the plot group and the series listener are all paused; setNotifyEnabled
	 * keeps the three in step.
	 */
	private boolean notifyEnabled = true;
	/**
	 * Domain value under the pointer from the last updateCrosshair, read through
	 * accessCachedValue.
	 */
	private double cachedValue;
	/**
	 * Double.MAX_VALUE marks no value, which is the case when the pointer was last over a pane
	 * other than the primary.
	 */
	private double rangeCrosshairValue = Double.MAX_VALUE;
	private double secondaryCrosshairValue = Double.MAX_VALUE;
	private boolean crosshairEnabled;
	private boolean crosshairLocked;
	private ChartWindowConfig windowConfig;
	private SeriesListener seriesListener;
	/**
	 * Set only by setupDualAxis, when at least one series is assigned to the dual axis; cleared by
	 * resetPlots.
	 */
	private boolean hasSecondaryAxis;
	private PlotColorSettings plotLayout;
	private ChartAxis primaryRangeAxis;
	private ChartAxis secondaryRangeAxis;
	private SeriesCollection primarySeries;
	private SeriesCollection dualSeries;
	private static final PlotOperation DEFAULT_ACTION = new NotifyListenersOp();
	/**
	 * Static, so the label paint set in applyConfig applies to the overlay labels of every
	 * ChartPlot instance.
	 */
	private static final XYLineAndShapeRenderer LABEL_RENDERER = new AttributeRenderer(false, false);
	
	public void setLeftInset(int leftInset) {this.leftInset = leftInset;}
	public MainPlot getPlotGroup() {return plotGroup;}
	public ChartPlot3 getPrimaryPlot() {return primaryView;}
	public boolean isPrimaryPlot(ChartPlot3 plot) {return plot == primaryView;}
	public ChartPlot3 getVolumePlot() {return volumePlot;}
	public double getRangeCrosshairValue() {return rangeCrosshairValue;}
	public double getSecondaryCrosshairValue() {return secondaryCrosshairValue;}
	public ChartContext2 getMainPlot() {return mainPlot;}
	public ChartContext2 getChartContext() {return mainPlot;}
	public ChartWindowConfig getWindowConfig() {return windowConfig;}
	
	public int getVolumeType() {
		// Gives 0 whenever the window config has volume disabled, whatever the parameters hold.
		return windowConfig.isVolumeEnabled() ? chartData.getParameters().getVolumeType() : 0;
	}
	
	public PlotColorSettings getPlotLayout() {return plotLayout;}
	/** May be null */
	public SeriesCollection getPrimarySeries() {return primarySeries;}
	/** May be null */
	public SeriesCollection getDualSeries() {return dualSeries;}

	public ChartPlot() {}
	public ChartPlot(ChartData chartData, DomainAxis valueAxes, AxisFactory axisFactory, ChartWindowConfig windowConfig) {
		this.chartData = chartData;
		this.valueAxes = valueAxes;
		this.axisFactory = axisFactory;
		this.windowConfig = windowConfig;
	}
	
	public void initialize(ChartRenderContext chartRenderContext, ChartContext2 mainPlot, SeriesListener seriesListener) {
		// Disposes the axes, group and renderers from any earlier initialize before new ones
		// replace them.
		resetPlots();
		this.seriesListener = seriesListener;
		this.mainPlot = mainPlot;
		plotLayout = new PlotColorSettings(this.mainPlot.getColorSettings(), null );
		primaryRangeAxis = axisFactory.createAxis(chartRenderContext, mainPlot, seriesListener);
		plotGroup = new MainPlot(valueAxes.getAxis(), mainPlot);
		// Carries the current notify state into the new group, because setNotifyEnabled may have
		// run against the old one.
		plotGroup.setListening(notifyEnabled);
	}
	
	private void resetPlots() {
		hasSecondaryAxis = false;
		if (primaryRangeAxis != null) {
			primaryRangeAxis.dispose();
			primaryRangeAxis = null;
		}
		if (secondaryRangeAxis != null) {
			secondaryRangeAxis.dispose();
			secondaryRangeAxis = null;
		}
		primarySeries = null;
		dualSeries = null;
		if (plotGroup != null)
			plotGroup.destroy();

		if (volumeRenderer != null) {
			volumeRenderer.setPaintProvider((PaintProvider) null);
			volumeRenderer = null;
		}
		// The histogram pane is detached from its dataset and dropped. Histogram data is kept only
		// if contract, period and session are unchanged.
		ChartPlot3 hist = histogramPlot;
		if (hist != null) {
			histogramPlot.setDataset(null);
			histogramPlot = null;
		}
		refreshHistogramData();
		// Annotations are cleared while extraPlots and volumePlot are still referenced, so those
		// panes are cleared too before the references go.
		resetAllPlots();
		extraPlots.clear();
		clearRenderers(primaryView);
		clearRenderers(volumePlot);
		volumePlot = null;
	}
	
	public void addPrimaryPlot(BridgeDataset primaryDataset, ChartRenderer renderer) {
		primaryView = new ChartPlot3(mainPlot, primaryDataset, null, primaryRangeAxis, renderer, "Primary", HMDSPlot.Type.PRIMARY);
		primaryView.setNotify(notifyEnabled);
		plotGroup.add(primaryView, ChartPlot.PRIMARY_Z_ORDER);
		// Snapshot charts never listen for dataset changes; live charts route them to the series
		// listener.
		if (!mainPlot.isSnapshot())
			primaryDataset.addChangeListener(seriesListener);
		// The primary renderer doubles as paint provider for a high-low volume renderer, if it
		// implements PaintProvider.
		if (renderer instanceof PaintProvider)
			primaryRenderer = (PaintProvider) renderer;
		else
			primaryRenderer = null;
		// Covers the case where the volume pane was added before the primary pane; addVolumePlot
		// covers the other order.
		if (volumeRenderer != null)
			volumeRenderer.setPaintProvider(primaryRenderer);
		primaryView.addSeries(primaryDataset.getSeries(0));
	}
	
	private static void clearRenderers(ChartPlot3 plot) {
		if (plot != null) {
			// The false argument sets each slot without sending change events.
			for (int i = 0; i <= LAST_RENDERER_INDEX; i++)
				plot.setRenderer(i, null, false);
			plot.clearDomainAxes();
			plot.clearRangeAxes();
		}
	}

	public void setSecondaryRenderers(XYItemRenderer main, XYItemRenderer overlay) {
		// Needs setSeries to have run first, because primarySeries and dualSeries are read here
		// and in setupDualAxis.
		primaryView.setDataset(1, primarySeries);
		primaryView.setRenderer(1, main);
		if (!mainPlot.isSnapshot())
			primarySeries.addChangeListener(seriesListener);
		// The secondary axis is built before the primary axis is bound, so both axes exist when
		// the pane's style is applied below.
		setupDualAxis(overlay);
		primaryRangeAxis.setPlot(primaryView);
		for (DataSeries s : (Iterable<DataSeries>) primarySeries)
			primaryView.addSeries(s);
		primaryView.applyStyle(mainPlot.getDataSource().getStyle());
	}
	
	public void setOverlayDataset(XYDataset dataset) {
		// Overlay text goes in the last slot with the shared label renderer, so it draws over the
		// series slots.
		primaryView.setDataset(LAST_DATASET_INDEX, dataset);
		primaryView.setRenderer(LAST_RENDERER_INDEX, LABEL_RENDERER);
	}
	
	private void setupDualAxis(XYItemRenderer overlay) {
		int dc = dualSeries.getSeriesCount();
		// With no dual series, slot 2 stays empty and no secondary axis is created.
		hasSecondaryAxis = dc > 0;
		if (hasSecondaryAxis) {
			primaryView.setDataset(2, dualSeries);
			primaryView.setRenderer(2, overlay);
			// The secondary axis takes its settings from the first dual series only. Its contract
			// is resolved against the chart's primary contract.
			TwsGraphSettings s = dualSeries.getSeriesEntry(0).getGraphSettings();
			Contract2 cc = s.resolveContract(mainPlot.getPrimaryContract());
			secondaryRangeAxis = axisFactory.createSecondaryAxis(s, cc, mainPlot);
			primaryView.setRangeAxis(1, secondaryRangeAxis);
			// Maps dataset 2 onto range axis 1, so dual series scale against their own axis and
			// not the price axis.
			primaryView.mapDatasetToRangeAxis(2, 1);
		}
	}
	
	public void addVolumePlot(ValueAxis axis, ChartRenderer renderer) {
		boolean hiLow = renderer instanceof HighLowRenderer;
		SeriesCollection series = chartData.getVolumeSeries();
		volumePlot = new ChartPlot3(mainPlot, series, null, axis, renderer, "Volume", HMDSPlot.Type.VOLUME);
		volumePlot.setNotify(notifyEnabled);
		volumePlot.setSeriesCollection(series);
		// Each pane's share of height is looked up in the parameters by its axis label.
		plotGroup.add(volumePlot, chartData.getParameters().getPlotWeight(axis.getLabel()));
		// Only a HighLowRenderer gets the primary renderer as paint provider. Other volume
		// renderers leave volumeRenderer unchanged.
		if (hiLow) {
			volumeRenderer = (HighLowRenderer) renderer;
			volumeRenderer.setPaintProvider(primaryRenderer);
		}
		for (DataSeries s : (Iterable<DataSeries>) series)
			volumePlot.addSeries(s);
	}
	
	public void addPlot(String plotName, SeriesCollection source, ValueAxis valueAxis, ChartRenderer renderer) {
		ChartPlot3 p = ChartPlot3.create(mainPlot, source, valueAxis, renderer, plotName);
		p.setNotify(notifyEnabled);
		plotGroup.add(p, chartData.getParameters().getPlotWeight(valueAxis.getLabel()));
		extraPlots.add(p);
		for (DataSeries s : (Iterable<DataSeries>) source)
			p.addSeries(s);
	}
	
	public void applyConfig(ChartWindowConfig config, ChartContext context) {
		// The histogram is settled first so the paint, axis, crosshair and inset steps below also
		// reach a newly created histogram pane.
		updateHistogram(config, context);
		applyPaint(context.getColor(config.getColorSettings().getBackground()));
		applyAxisConfig(config);
		applyLabelConfig(config);
		applyCrosshairStyle(context.getColor(config.getColorSettings().getCrosshair()), ChartContext2.DEFAULT_STROKE);
		applyCrosshairColors(config, context);
		updateInsets();
		LABEL_RENDERER.setBaseItemLabelPaint(context.getColor(config.getColorSettings().getText()), notifyEnabled);
	}
	
	private void applyAxisConfig(ChartWindowConfig config) {
		plotGroup.setAxisLocations(config.getRangeAxisPosition(), config.getDomainAxisPosition(), hasSecondaryAxis);
		// The histogram's price axis always sits at bottom or left, whatever position the config
		// gives other range axes.
		if (histogramPlot != null)
			histogramPlot.setRangeAxisLocation(0, AxisLocation.BOTTOM_OR_LEFT, false);
	}
	
	private void applyLabelConfig(ChartWindowConfig config) {
		plotGroup.setAxisLabels(config.getRangeAxisLabelMode(), config.getDomainAxisLabelMode());
	}
	
	public boolean shouldShowHistogram(ChartWindowConfig config) {
		TwsGraphSettings chs = chartData.getParameters().getGraphSettings();
		// isVolumeVisible is false for null settings, so the short-circuit keeps isShowHistogram
		// from being called on null.
		return isVolumeVisible(config) && chs.isShowHistogram();
	}
	
	public boolean isVolumeVisible(ChartWindowConfig config) {
		TwsGraphSettings chs = getGraphSettings();
		return chs != null &&
				chs.isSupported(config, chartData.getParameters().getTimePeriod()) &&
				!chs.isDisabled();
	}
	
	private TwsGraphSettings getGraphSettings() {
		return chartData.getParameters().getGraphSettings();
	}

	private boolean shouldRefreshHistogram(ChartWindowConfig config) {
		TwsGraphSettings chs = getGraphSettings();
		// True when a histogram is requested but unsupported for this config and time period, and
		// this has not yet been reported.
		return chs != null &&
				chs.isShowHistogram() && 
				!chs.isSupported(config, chartData.getParameters().getTimePeriod()) && 
				histogramActive && 
				!chs.isDisabled();
	}
	
	private void updateHistogram(ChartWindowConfig config, ChartContext context) {
		StringUtils.checkArgument(chartData.getParameters() != null, "No chart parameters");
		Contract2 c = chartData.getParameters().getContract(AppContext.getDefault());
		// Charts with an invalid contract get neither the toggle action nor a histogram.
		if (Contract2.isInvalid(c))
			return;
		if (!isVolumeVisible(config) && !shouldRefreshHistogram(config))
			return;
		// A toggle action is added on each call where volume is visible.
		if (isVolumeVisible(config))
			getMainPlot().getPlotActions().add(new HistogramToggleAction(this, "PriceVolumeHistogramPlot", Language.get("Volume_Histogram")));
		if (shouldShowHistogram(config)) {
			TimePeriod tp = chartData.getParameters().getTimePeriod();
			boolean rth = chartData.getParameters().isUseRth();
			// Existing histogram data is reused, and just re-pointed at the primary pane, when
			// contract, period and session match.
			if (invalidateHistogram(c, tp, rth))
				histogramData = new PriceHistogramDataset(primaryView, c, tp, rth);
			else
				histogramData.setPlot(primaryView);
			histogramPlot = PriceHistogramDataset.createPlot(histogramData, primaryRangeAxis);
			addPlotLabel(histogramPlot, new PlotLabelOverlay(this, Language.format("Close_sth", new String[] {Language.get("Histogram")})));
			AxisFactory.applyColors(histogramPlot.getRangeAxis(), config, context);
			plotGroup.setHistogram(histogramPlot);
			histogramActive = true;
			return;
		}
		// Reached when no histogram is shown. Fires the not-supported action at most once until
		// histogramActive is restored.
		if (shouldRefreshHistogram(config)) {
			Actions.fire(mainPlot.getFrame().getComponent(), ActionTags.HISTOGRAM_NOT_SUPPORTED);
			histogramActive = false;
		}
		// Detaches any kept histogram data from the pane while no histogram is displayed.
		if (histogramData != null)
			histogramData.setPlot(null);
	}
	
	private void refreshHistogramData() {
		invalidateHistogram(chartData.getParameters().getContract(AppContext.getDefault()),
				chartData.getParameters().getTimePeriod(), chartData.getParameters().isUseRth());
	}
	
	/** Drops the histogram data if its contract, period or session setting changed; true if new data is needed */
	private boolean invalidateHistogram(Contract2 c, TimePeriod tp, boolean rth) {
		if (histogramData == null)
			return true;
		// Contract and period are compared by identity, so an equal but different object still
		// counts as a change.
		if (histogramData.getSource() == c &&
				histogramData.getTimePeriod() == tp && 
				histogramData.isUseRth() == rth)
			return false;
		histogramData.refresh();
		histogramData = null;
		AppLogger.log(ChartLogWriter.DebugArea.GRAPHS, Level.FINE, this, 
				new Object[] {"Histogram: primary EC or time period or useRTH changed"});
		return true;
	}
	
	private void applyPaint(Paint background) {
		applyToPlots(new ApplyPaintOp(this, background));
	}
	
	public void applyToPrimary() {DEFAULT_ACTION.apply(primaryView);}
	public void applyDefault() {applyToPlots(DEFAULT_ACTION);}
	
	public void refreshPlots() {
		// Restores the caller's notify state at the end, so nested batch updates don't re-enable
		// listeners early.
		boolean notify = isNotifyEnabled();
		setNotifyEnabled(false);
		applyToPlots(new CrosshairVisibilityOp(this));
		// With no crosshair shown or locked, the highlighted point and tooltip are cleared.
		if (!crosshairEnabled && !crosshairLocked)
			refreshSeries();
		setNotifyEnabled(notify);
	}
	
	public void setCrosshairEnabled(boolean enabled) {crosshairEnabled = enabled;}
	public void setCrosshairLocked(boolean enabled) {crosshairLocked = enabled;}

	public void updateCrosshair(double javaX, double javaY, Rectangle2D dataArea, ChartPlot3 plot) {
		setPosition(javaX, javaY, dataArea);
		cachedValue = valueFromJava2D(javaX, dataArea, plot);
		// Only the primary pane reports a price under the pointer. Elsewhere the value becomes
		// Double.MAX_VALUE.
		rangeCrosshairValue = plot == primaryView ? toDomainValue(javaY, dataArea, plot) : Double.MAX_VALUE;
		if (hasSecondaryAxis)
			secondaryCrosshairValue = plot == primaryView ? convertRangeAxis(javaY, dataArea, plot, true, 1) : Double.MAX_VALUE;
		repaintCrosshair();
	}
	
	public void repaintCrosshair() {
		boolean notify = isNotifyEnabled();
		setNotifyEnabled(false);
		if (primaryView != null) {
			if (crosshairEnabled)
				primaryView.setRangeCrosshairValue(rangeCrosshairValue, !crosshairLocked);
			// Fills windowConfig from the chart when none was passed to the constructor.
			if (windowConfig == null)
				windowConfig = mainPlot.getWindowConfig();
		}
		applyToPlots(new RepaintOp(this));
		setNotifyEnabled(notify);
	}
	
	private void applyCrosshairStyle(Paint color, Stroke width) {
		applyToPlots(new CrosshairStyleOp(this, color, width));
	}
	
	private void setPlotCrosshair(XYPlot plot, Paint color, Stroke width) {
		plot.setDomainCrosshairPaint(color);
		plot.setDomainCrosshairStroke(width);
		// Unlocked from data, so both crosshair lines sit at the exact pointer value instead of
		// snapping to data points.
		plot.setDomainCrosshairLockedOnData(false);
		plot.setRangeCrosshairPaint(color);
		plot.setRangeCrosshairStroke(width);
		plot.setRangeCrosshairLockedOnData(false);
	}

	private void applyCrosshairColors(ChartWindowConfig config, ChartContext context) {
		// Off or light mode hides the main crosshair colouring. Only light mode turns it off for
		// volume.
		boolean ch = !(config.isCrosshairOff() || config.isCrosshairLight());
		boolean volume = !config.isCrosshairLight();
		Color plot = context.getColor(config.getColorSettings().getText());
		applyToPlots(new CrosshairColorOp(this, ch, volume, plot));
	}
	
	public boolean isNotifyEnabled() {return notifyEnabled;}
	public void setNotifyEnabled(boolean enabled) {
		notifyEnabled = enabled;
		// Each pane, the plot group and the series listener get the new state. This needs
		// initialize to have run, since plotGroup and seriesListener are dereferenced.
		applyToPlots(new SeriesRefreshOp(this));
		plotGroup.setListening(notifyEnabled);
		seriesListener.setPaused(!notifyEnabled);
		AppLogger.log(ChartLogWriter.DebugArea.PLOTTING, Level.FINER, this, 
				new Object[] {"Enable notify", enabled});
	}
	
	/** Set the plot insets from the chart settings */
	public void updateInsets() {
		if (mainPlot == null)
			return;
		if (plotGroup == null)
			return;
		TwsChartSettings chs = mainPlot.getChartSettings();
		// A custom side of -1 falls back to DEFAULT_INSETS. For example, left -1 and top 10 give
		// top 10, left 5, bottom 3, right 3. Without custom insets, the insets are built from
		// leftInset, the compact layout flag and DEFAULT_PADDING.
		if (chs.isCustomInsets()) {
			TwsGraphSettings gs = chs.getPrimaryGraph();
			double left = gs == null || gs.getLeftInset() == -1 ? DEFAULT_INSETS.getLeft() : gs.getLeftInset();
			double top = gs == null || gs.getTopInset() == -1 ? DEFAULT_INSETS.getTop() : gs.getTopInset();
			plotGroup.setInsets(new RectangleInsets(top, left, DEFAULT_INSETS.getBottom(), DEFAULT_INSETS.getRight()));
		} else
			plotGroup.setInsets(new RectangleInsets(leftInset, mainPlot.getLayout().isCompact() ? 0 : DEFAULT_PADDING, DEFAULT_PADDING, DEFAULT_PADDING));
	}
	
	public void removeDataset(Dataset dataset) {
		if (dataset != null) {
			if (primaryView != null) {
				// The listener is removed only on live charts, matching where addPrimaryPlot and
				// setSecondaryRenderers attached it.
				if (!mainPlot.isSnapshot())
					dataset.removeChangeListener(seriesListener);
				applyToPlots(new DatasetRemoveOp(this, dataset));
			}
		}
	}
	
	public void applyToPlots(PlotOperation op) {
		// Order is primary, volume, histogram, then extra panes; absent panes are skipped.
		if (primaryView != null) {
			op.apply(primaryView);
		}
		if (volumePlot != null)
			op.apply(volumePlot);
		if (histogramPlot != null)
			op.apply(histogramPlot);
		applyToExtraPlots(op);
	}
	
	public void applyToExtraPlots(PlotOperation op) {
		for (ChartPlot3 p : extraPlots)
			op.apply(p);
	}
	
	public double getPrimaryRange() {
		return getPlotRange(primaryView);
	}
	
	public double getPlotRange(ChartPlot3 plot) {
		return getAxisRange(plot, 0);
	}
	
	public double getScaledRange(int seriesIndex) {
		return getAxisRange(getPrimaryPlot(), isDualSeriesIndex(seriesIndex));
	}

	public int isDualSeriesIndex(int index) {
		// Checks the default field only. For example, series 2 is dual when "2;" plus the default
		// field key was recorded by setSeries.
		return dualSeriesKeys.contains(index + ";" + SeriesField.DEFAULT.getKey()) ? 1 : 0;
	}

	public double getDefaultRange() {
		return scaleForDisplay(EXPANSION_FACTOR);
	}
	
	/** With a single primary series and no secondary axis, expand the range */
	private double scaleForDisplay(double range) {
		// A null primarySeries counts as not single, so the range is returned unscaled.
		boolean single = !hasSecondaryAxis && getPrimarySeries() != null && getPrimarySeries().getSeriesCount() == 1;
		return single ? range * EXPANSION_FACTOR : range;
	}
	
	private double getAxisRange(ChartPlot3 plot, int index) {
		if (plot == null)
			return 0;
		// Worked example: axis 100 to 110 with axis ratio 2 gives 5, or 15 when a single primary
		// series triggers expansion.
		double diff = (plot.getRangeAxis(index).getUpperBound() - plot.getRangeAxis(index).getLowerBound());
		return scaleForDisplay(Math.abs(diff) / getAxisRatio());
	}

	public double getAxisScale(ChartPlot3 plot) {
		if (valueAxes == null)
			return 0;
		if (valueAxes.getAxis() == null)
			return 0;
		double upper = valueAxes.getAxis().getUpperBound();
		double lower = valueAxes.getAxis().getLowerBound();
		double range = Math.abs(upper - lower);
		// For wide spans, the timeline's gap duration between the bounds is taken out before
		// scaling.
		if (range > 8.64E07) {
			double diff = mainPlot.getTimeline().getGapDuration(lower, upper);
			range -= diff;
		}
		range /= getAxisRatio();
		// With no plot the divisor is 1, so only the axis ratio and display expansion apply.
		double seriesRange = plot == null ? 1 : plot.getScale();
		range /= seriesRange;
		return scaleForDisplay(range);
	}
	
	private double getAxisRatio() {
		return windowConfig.getDisplaySettings().axisRatio();
	}
	
	/** The inset, in pixels, between the plot's data area and where its bars start. */
	public int getInset() {return leftInset;}
	public int getAxisInset() {return leftInset;}

	/** The area less the inset at its left. */
	public static Rectangle2D insetArea(Rectangle2D area, int inset) {
		// Example: x 10, width 100, inset 6 gives x 16, width 94; y and height are unchanged.
		return new Rectangle2D.Double(area.getX() + inset, area.getY(), area.getWidth() - inset, area.getHeight());
	}

	public static Rectangle2D shrink(Rectangle2D area, int inset) {
		return insetArea(area, inset);
	}

	/** Screen x to time, and back; screen y to price, and back, on the plot's data area. */
	public double xToDomain(int x, Rectangle2D area, ChartPlot3 plot) {return valueFromJava2D(x, area, plot);}
	public double domainToX(double value, Rectangle2D area, ChartPlot3 plot) {return valueToJava2D(value, area, plot);}
	public double yToRange(int y, Rectangle2D area, ChartPlot3 plot) {return toDomainValue(y, area, plot);}
	public double rangeToY(double value, Rectangle2D area, ChartPlot3 plot) {return toJava2DDomain(value, area, plot);}
	public double pixelToDomain(int x, Rectangle2D area, ChartPlot3 plot) {return xToDomain(x, area, plot);}
	public double pixelToRange(int y, Rectangle2D area, ChartPlot3 plot) {return yToRange(y, area, plot);}

	/** The value as the plot's range axis labels it. */
	public String formatRangeValue(double value, ChartPlot3 plot, int seriesIndex) {
		return formatTick(value, plot, seriesIndex);
	}

	/** Domain: Java space to value */
	public double valueFromJava2D(double javaX, Rectangle2D dataArea, XYPlot plot) {
		double value = convertDomain(javaX, dataArea, plot, true);
		AppLogger.log(ChartLogWriter.DebugArea.PLOTTING, 
			Level.FINEST, this, new Object[] {javaX, (long)value});
		return value;
	}
	
	/** Domain: value to Java space */
	public double valueToJava2D(double value, Rectangle2D dataArea, XYPlot plot) {
		double java2D = convertDomain(value, dataArea, plot, false);
		AppLogger.log(ChartLogWriter.DebugArea.PLOTTING, 
			Level.FINEST, this, new Object[] {(long)value, java2D});
		return java2D;
	}
	
	private double convertDomain(double source, Rectangle2D dataArea, XYPlot plot, boolean j2d) {
		if (plot == null || dataArea == null)
			return source;
		// The histogram pane has no time axis, and null inputs can't be converted, so the value
		// passes through unchanged.
		if (plot == histogramPlot)
			return source;
		RectangleEdge domainAxisEdge = plot.getDomainAxisEdge();
		// Always converts with the shared domain axis, using only the plot's edge to orient it.
		return j2d ? valueAxes.getAxis().java2DToValue(source, dataArea, domainAxisEdge) : valueAxes.getAxis().valueToJava2D(source, dataArea, domainAxisEdge);
	}
	
	/** Java space to value */
	public double toDomainValue(double javaY, Rectangle2D dataArea, XYPlot plot) {
		return convertRange(javaY, dataArea, plot, true);
	}
	
	/** value to Java space */
	public double toJava2DDomain(double rangeVal, Rectangle2D dataArea, XYPlot plot) {
		return convertRange(rangeVal, dataArea, plot, false);
	}
	
	/** Java space to price axis */
	public double toRangeValue(double source, Rectangle2D dataArea, XYPlot plot, int seriesIndex) {
		return convertRangeAxis(source, dataArea, plot, true, isDualSeriesIndex(seriesIndex));
	}
	
	/** Price axis to Java space */
	public double toJava2DRange(double source, Rectangle2D dataArea, XYPlot plot, int index) {
		return convertRangeAxis(source, dataArea, plot, false, isDualSeriesIndex(index));
	}

	private double convertRange(double source, Rectangle2D dataArea, XYPlot plot, boolean j2d) {
		return convertRangeAxis(source, dataArea, plot, j2d, 0);
	}
	
	private double convertRangeAxis(double source, Rectangle2D dataArea, XYPlot plot, boolean j2d, int axisIndex) {
		if (plot == null || dataArea == null)
			return source;
		if (plot == histogramPlot)
			return source;
		// Only the primary pane has a secondary range axis, so other panes always use axis 0.
		if (plot != primaryView)
			axisIndex = 0;
		RectangleEdge rangeAxisEdge = plot.getRangeAxisEdge(axisIndex);
		ValueAxis axis = plot.getRangeAxis(axisIndex);
		return j2d ? axis.java2DToValue(source, dataArea, rangeAxisEdge) : axis.valueToJava2D(source, dataArea, rangeAxisEdge);
	}
	
	public String formatTick(double value, XYPlot plot, int seriesIndex) {
		// Double.toString is the fallback for a null plot, the histogram pane or a range axis that
		// isn't a NumberAxis.
		String result = Double.toString(value);
		if (plot == null)
			return result;
		if (plot == histogramPlot)
			return result;
		if (plot != primaryView)
			seriesIndex = 0;
		ValueAxis rangeAxis = plot.getRangeAxis(seriesIndex);
		if (!(rangeAxis instanceof NumberAxis))
			return result;
		NumberAxis na = (NumberAxis) rangeAxis;
		NumberFormat override = na.getNumberFormatOverride();
		// Without an override format, the axis's current tick unit formats the value, matching its
		// tick labels.
		if (override == null)
			return na.getTickUnit().valueToString(value);
		result = override.format(value);
		return result;
	}

	/** Maps a value on the secondary range axis onto the primary range axis */
	public double mapToPrimaryRange(double value) {
		if (!hasSecondaryAxis)
			return value;
		Range pricePlotRange = primaryView.getRangeAxis(0).getRange();
		Range volumePlotRange = primaryView.getRangeAxis(1).getRange();
		// Values outside the secondary range are returned unmapped.
		if (!volumePlotRange.contains(value))
			return value;
		double volumeLower = volumePlotRange.getLowerBound();
		double volumeLength = volumePlotRange.getLength();
		// Linear map. For example, secondary 0 to 1000, primary 50 to 60 and value 250 give 50 +
		// 250 × 10 / 1000 = 52.5.
		return pricePlotRange.getLowerBound() + (value - volumeLower) * pricePlotRange.getLength() / volumeLength;
	}

	public ChartPlot3 findPlot(String name) {return getPlotByName(name);}

	public ChartPlot3 getPlotByName(String name) {
		// An empty name and "Primary" both resolve to the primary pane; other names are looked up
		// among the group's subplots.
		if (StringUtils.isEmpty(name) || "Primary".equals(name))
			return primaryView;
		return plotGroup.findSubplot(name);
	}
	
	public static Rectangle2D padWidth(Rectangle2D dataArea, int pad) {
		// A pad of 0 returns the same rectangle object; any other pad returns a copy.
		if (pad == 0)
			return dataArea;
		else {
			// Only the width changes. A negative pad, as from padWidthLeft with 4 on width 100,
			// gives width 96.
			Rectangle2D cloned = (Rectangle2D) dataArea.clone();
			cloned.setRect(dataArea.getX(), dataArea.getY(), dataArea.getWidth() + pad, dataArea.getHeight());
			return cloned;
		}
	}
	
	public static Rectangle2D padWidthLeft(Rectangle2D dataArea, int pad) {
		return padWidth(dataArea, -pad);
	}
	
	public void dispose() {
		// Guarded by initialized, so a second call returns at once.
		if (initialized)
			return;
		initialized = true;
		clearRenderers(primaryView);
		clearRenderers(volumePlot);
		if (histogramData != null)
			histogramData.refresh();
		if (primaryRangeAxis != null) {
			primaryRangeAxis.dispose();
			primaryRangeAxis = null;
		}
		if (secondaryRangeAxis != null) {
			secondaryRangeAxis.dispose();
			secondaryRangeAxis = null;
		}
		ChartDomainAxis axis = valueAxes.getAxis();
		if (axis != null) {
			// Detaches the shared domain axis from its plot's listener and from the plot itself.
			axis.removeChangeListener(axis.getPlot());
			axis.setPlot(null);
		}
		if (plotGroup != null)
			plotGroup.destroy();
	}

	public void setPosition(double javaX, double javaY, Rectangle2D dataArea) {
		if (chartData == null)
			return;
		HighLowDataSeries series = chartData.getHighLowSeries();
		if (series != null) {
			// The domain value is rounded to a whole long before a point is built on the high-low
			// series.
			long x = Math.round(valueFromJava2D(javaX, dataArea, primaryView));
			double yDomain = toDomainValue(javaY, dataArea, primaryView);
			series.setActivePoint(series.createPoint(x, yDomain));
			series.highlight(x, 0.35);
		}
	}

	public void refreshSeries() {
		if (chartData == null)
			return;
		if (mainPlot == null)
			return;
		HighLowDataSeries series = chartData.getHighLowSeries();
		if (series != null)
			series.clearActivePoint();
		HmdsChartPanel c = mainPlot.getFrame().getChartPanel();
		if (c != null)
			c.clearTooltip();
	}
	
	public void setSeriesListener(boolean active) {
		if (seriesListener == null)
			return;
		if (initialized)
			return;
		// Notifies the listener with a null event and invalidates the timeline before the chart is
		// rebuilt or refreshed.
		seriesListener.datasetChanged(null);
		mainPlot.getTimeline().invalidate();
		if (active) {
			mainPlot.rebuild();
		} else {
			mainPlot.refresh(true);
		}
	}

	public void updateAxes() {
		if (primaryRangeAxis != null)
			primaryRangeAxis.reset();
		if (secondaryRangeAxis != null)
			secondaryRangeAxis.reset();
		applyToPrimary();
	}

	public int toSeriesMode(int mode) {
		// Maps 1 to 2 and every other mode to 0.
		if (mode == 1)
			mode = 2;
		else
			mode = 0;
		return mode;
	}
	
	private void resetAllPlots() {
		applyToPlots(new ClearAnnotationsOp(this));
	}

	private static void removeDatasetListeners(XYPlot plot) {
		if (plot == null)
			return;
		if (plot.getDatasetCount() <= 0)
			return;
		// Unhooks the plot from each of its datasets so they stop sending change events to it.
		for (int i = 0; i < plot.getDatasetCount(); i++) {
			XYDataset xy = plot.getDataset(i);
			if (xy != null)
				xy.removeChangeListener(plot);
		}
	}
	
	/**
	 * Assign to primary and secondary based on series graph settings
	 * @return true if any series uses the secondary axis
	 */
	public boolean setSeries(SeriesCollection value, int maxSeries) {
		primarySeries = new SeriesCollection(maxSeries);
		dualSeries = new SeriesCollection(maxSeries);
		dualSeriesKeys.clear();
		for (int i = 0; i < value.getSeriesCount(); i++) {
			DataSeries ds = value.getSeries(i);
			TwsGraphSettings sl = value.getSeriesEntry(i).getGraphSettings();
			// Every series not marked DUAL goes to the primary collection.
			if (sl.getAxisSelection() != TwsGraphSettings.AxisSelection.DUAL)
				primarySeries.addSeries(ds);
			else { //chart axis selection
				dualSeries.addSeries(ds);
				dualSeriesKeys.add(sl.getSeriesIndex() + ";" + sl.getSeriesField().getKey());
			}
		}
		// Needs addPrimaryPlot first, since dual series are registered directly on the primary
		// pane.
		for (DataSeries s : (Iterable<DataSeries>) dualSeries)
			primaryView.addSeries(s);
		int dc = dualSeries.getSeriesCount();
		// hasSecondaryAxis is not set here; setupDualAxis sets it from the same count.
		return dc > 0;
	}

	private void addPlotLabel(ChartPlot3 plot, PlotOverlay label) {
		boolean showLabels = mainPlot.getUserSettings().getDisplaySettings().isShowPlotLabels();
		// Snapshot charts never get pane labels, even with labels turned on.
		showLabels = showLabels && !mainPlot.isSnapshot();
		if (showLabels)
			plot.addOverlay(label);
	}
	
	static void adjustAxisFonts(Graphics2D g, XYPlot plot) {
		for (int i = 0; i < plot.getDomainAxisCount(); i++)
			adjustAxisFont(g, plot.getDomainAxis(i));
		for (int i = 0; i < plot.getRangeAxisCount(); i++)
			adjustAxisFont(g, plot.getRangeAxis(i));
	}
	
	private static void adjustAxisFont(Graphics2D g, Axis axis) {
		if (axis == null)
			return;
		float original = measureTickHeight(g, axis);
		float height = original;
		int c = 0;
		// c reaches 10 on the tenth test, so a font is enlarged at most 9 times even if it never
		// reaches the minimum height.
		while (height < MIN_LABEL_HEIGHT && ++c < 10) {
			axis.setTickLabelFont(SwingUiUtils.largeFont(axis.getTickLabelFont()));
			height = measureTickHeight(g, axis);
		}
		if (height != original)
			AppLogger.log(ChartLogWriter.DebugArea.PLOTTING, Level.INFO, axis.getPlot(), 
					new Object[] {axis, "Adjust tick label font", original, height, axis.getTickLabelFont()});
	}

	private static float measureTickHeight(Graphics2D g, Axis axis) {
		// Measured on a fixed sample of digits and suffix letters, giving the line height of a
		// typical tick label.
		LineMetrics s = axis.getTickLabelFont().getLineMetrics("1234567890KMB", g.getFontRenderContext());
		return s.getHeight();
	}
	
    /**
     * Package-private static accessors that expose private state and helpers of a ChartPlot to
     * other code in the package.
     */
    static TwsGraphSettings accessGraphSettings(ChartPlot chartPlot) {
		return chartPlot.getGraphSettings();
	}
    
    static ChartData accessDataSource(ChartPlot chartPlot) {
		return chartPlot.chartData;
	}
    
    static ChartContext2 accessMainPlot(ChartPlot chartPlot) {
		return chartPlot.mainPlot;
	}
	
	static boolean accessCrosshairVisible(ChartPlot chartPlot) {
		return chartPlot.crosshairEnabled;
	}

	static boolean accessCrosshairLocked(ChartPlot chartPlot) {
		return chartPlot.crosshairLocked;
	}

	static double accessCachedValue(ChartPlot chartPlot) {
		return chartPlot.cachedValue;
	}
	
    static void accessCrosshairStyle(ChartPlot chartPlot, XYPlot plot, Paint color, Stroke width) {
		chartPlot.setPlotCrosshair(plot, color, width);
	}
    
	static boolean accessNotifyEnabled(ChartPlot chartPlot) {
		return chartPlot.notifyEnabled;
	}

    static void removeListeners(XYPlot p) {
		removeDatasetListeners(p);
	}

	private final MarkerStyle markerStyle = new MarkerStyle();

	/** The pane with the axis id: the price plot, the volume plot, the histogram or an extra plot; null for none. */
	public PanePlot getSubPlot(String axisId) {
		if (axisId == null)
			return null;
		// Searched in the order primary, volume, histogram, extras; the first pane whose id
		// matches wins.
		List<ChartPlot3> plots = new ArrayList<>();
		plots.add(primaryView);
		plots.add(volumePlot);
		plots.add(histogramPlot);
		plots.addAll(extraPlots);
		for (ChartPlot3 p : plots) {
			if (p != null && axisId.equals(p.getId()))
				return p;
		}
		return null;
	}

	/** Where the labels of the chart's axis markers go. */
	public MarkerStyle getStyle() {
		return markerStyle;
	}

	/** The chart the plots belong to. */
	public ChartContext2 getChart() {
		return mainPlot;
	}

	/** The time of the value as a screen x on the plot's data area. */
	public double valueToJava2D2(long time, Rectangle2D dataArea, XYPlot plot) {
		return valueToJava2D(time, dataArea, plot);
	}

	/** The settings of the chart the plots belong to. */
	public TwsChartSettings getChartSettings() {
		return mainPlot.getSettings();
	}

	/** Shows or hides the chart's orders and redraws the plots. */
	public void refreshDisplay(boolean visible) {
		if (mainPlot != null && mainPlot.getSettings() != null)
			mainPlot.getSettings().setShowOrders(visible);
		refreshPlots();
	}

	/** The settings of the chart's primary graph, or null. */
	TwsGraphSettings getPrimaryGraphSettings() {
		return getGraphSettings();
	}

	/** Java space to price on the primary axis, snapped to the nearest multiple of the increment (unsnapped without one). */
	public double toRangeValue(double source, Rectangle2D dataArea, XYPlot plot, double increment) {
		// Goes through the int overload with series index 0, so the axis used follows whether
		// series 0 is registered as dual.
		double value = toRangeValue(source, dataArea, plot, 0);
		// A non-positive increment, Double.MAX_VALUE or a NaN value leaves the price unsnapped.
		if (increment <= 0 || increment == Double.MAX_VALUE || Double.isNaN(value))
			return value;
		// Example: 101.27 with increment 0.05 gives round(2025.4) = 2025, so the result is 101.25.
		return Math.round(value / increment) * increment;
	}
}
