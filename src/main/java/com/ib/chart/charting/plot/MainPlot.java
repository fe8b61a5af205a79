package com.ib.chart.charting.plot;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.lang.reflect.Field;
import java.util.List;
import java.util.logging.Level;

import jutils.AppLogger;
import jutils.ChartLogWriter.DebugArea;
import jutils.StringUtils;

import com.ib.chart.charting.ChartContext2;

import org.jfree.chart.LegendItemCollection;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.event.AxisChangeEvent;
import org.jfree.chart.event.PlotChangeEvent;
import org.jfree.chart.plot.CombinedDomainXYPlot;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.PlotState;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.general.DatasetChangeEvent;
import org.jfree.ui.RectangleInsets;

/**
 * Represents the main container plot for the HMDS charting system.
 * <p>
 * MainPlot extends {@link CombinedDomainXYPlot} and is responsible for aligning multiple
 * {@link ChartPlot3} instances along a shared time axis.
 * It also coordinates an optional histogram plot and supports hit-testing of subplots.
 * </p>
 * <p>
 * This class manages shared domain axes and keeps all subplots and the histogram in sync.
 * </p>
 *
 * @see ChartPlot3
 */
public class MainPlot extends CombinedDomainXYPlot {

	private static final long serialVersionUID = 1L;

	/** Pixel gap subtracted from the plot height when a histogram is shown with a single subplot. */
	private static final int DOMAIN_AXIS_GAP = 30;

	/** Consistent pixel gap between the data area and the histogram bounds. */
	private static final double HISTOGRAM_GAP_PX = 8;

	/** Fraction of the width given to the histogram. */
	private static final double HISTOGRAM_WIDTH_RATIO = 0.2;

	/** Operation used to detach subplots before destruction */
	private final PlotOperation detacher = new SubplotDetacher(this);

	/**
	 * Parent chart
	 */
	private final ChartContext2 chart;

	/**
	 * Optional histogram plot displayed alongside the main data view.
	 */
	private ChartPlot3 histogram;

	/**
	 * Whether events (dataset/axis changes) should be propagated to listeners automatically.
	 */
	private boolean listening = true;

	/** Indicates whether this plot has been destroyed and should stop updating. */
	private volatile boolean destroyed;

	public ChartContext2 getChart() {
		return chart;
	}

	@SuppressWarnings("deprecation")
	public MainPlot(ValueAxis domainAxis, ChartContext2 chart) {
		super(domainAxis);
		setFixedLegendItems(new LegendItemCollection());
		this.chart = chart;
	}


	@Override
	public void draw(Graphics2D g2, Rectangle2D area, Point2D anchor, PlotState parentState,
			PlotRenderingInfo info) {

		// Bail out if plot has been destroyed to prevent drawing after removal
		if (destroyed || !chart.isOpen()) {
			return;
		}

		if (getDomainAxis() == null) {
			AppLogger.logMessage(DebugArea.PLOTTING, Level.WARNING, this, "No domain axis, cannot draw");
			return;
		}

		// With a histogram, subplots get 80% of the width left after the gap and the histogram
		// gets the other 20%. For example, an 808 px area leaves 800 px, so the subplots get 640
		// px and the histogram 160 px.
		Rectangle2D dataArea = area;
		boolean histPresent = hasHistogram();
		if (histPresent) {
			// With only one subplot, DOMAIN_AXIS_GAP pixels are taken off the bottom. With several
			// subplots the full height is kept.
			int adjustedGap = (getSubplots().size() > 1) ? 0 : DOMAIN_AXIS_GAP;
			// the subplots keep the remaining 80% of the width
			dataArea = new Rectangle2D.Double(area.getX(), area.getY(),
					(area.getWidth() - HISTOGRAM_GAP_PX) * 0.8, area.getHeight() - adjustedGap);
		}

		// Stale subplot infos from the previous paint are cleared first. Otherwise index 0, which
		// the histogram layout reads, could refer to an old frame, and the list would grow on
		// every repaint.
		clearSubplotInfo(info);

		int drawMode = chart.getChartOptions().getDrawMode();

		if (drawMode == 10) {
			TabGroup.fillBackdrop(g2, this);
		}

		// When there is a second domain axis, the axes are drawn over the full area, not the
		// narrowed one, before the combined plot lays out the subplots.
		if (getDomainAxisCount() == 2) {
			getMainSubplot().drawAxes(g2, area, area, info);
		}
		// The histogram layout below reads subplot info 0, so this call must run first.
		super.draw(g2, dataArea, anchor, parentState, info);

		// constrain the histogram to the info of the first subplot
		if (hasHistogram()) {
			if (info != null && (chart.getState().isPrintCopy() || chart.showsHistogram())) {
				// This call assumes at least one subplot was drawn into info. It dereferences info
				// and subplot info 0 without null checks.
				Rectangle2D hArea = computeHistogramArea(area, info);
				if (hArea != null) {
					// The histogram's rendering info is appended after the regular subplot infos.
					// getSubplot uses the same convention, treating index subplotCount as the
					// histogram.
					histogram.draw(g2, hArea, anchor, parentState, createSubplotInfo(info));
				}
			}
		}

		// Without rendering info no subplot infos were collected, so the count is zero.
		int subplotCount = (info != null) ? info.getSubplotCount() : 0;
		if (subplotCount > 0
				&& !(chart.getState().isPrintCopy())) {
			chart.getView().getPaintRecorder().recordPaint();
		}
	}

	@Override
	public void clearDomainMarkers() {
		forEachSubplot(new DomainMarkerClearer(this));
	}

	@Override
	public void clearRangeMarkers() {
		forEachSubplot(new RangeMarkerClearer(this));
	}

	@Override
	public void clearAnnotations() {
		forEachSubplot(new AnnotationClearer(this));
	}

	@Override
	public void add(XYPlot subplot, int weight) {
		// Every subplot must be a ChartPlot3, because the other methods cast the list elements
		// without checking.
		if (!(subplot instanceof ChartPlot3)) {
			throw new IllegalArgumentException("subplot must be a HMDSPlot");
		}

		super.add(subplot, weight);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public List getSubplots() {
		return super.getSubplots();
	}

	@Override
	public void remove(XYPlot subplot) {
		// The subplot is detached from the parent first, then released through o().
		super.remove(subplot);

		if (subplot instanceof ChartPlot3) {
			((ChartPlot3) subplot).dispose();
		}
	}

	@Override
	public void axisChanged(AxisChangeEvent event) {
		// While listening is false, axis, dataset and plot change events are dropped rather than
		// queued. Nothing replays them when listening is turned back on.
		if (!listening) {
			return;
		}
		super.axisChanged(event);
	}

	@Override
	public void datasetChanged(DatasetChangeEvent event) {
		if (!listening) {
			return;
		}
		super.datasetChanged(event);
	}

	@Override
	public void notifyListeners(PlotChangeEvent event) {
		if (!listening) {
			return;
		}
		super.notifyListeners(event);
	}

	/**
	 * Enables or disables automatic propagation of dataset/axis changes to listeners.
	 *
	 * @param listening {@code true} to enable updates, {@code false} to suppress them
	 */
	public void setListening(boolean listening) {
		this.listening = listening;
	}

	/**
	 * Sets the histogram subplot used for aggregate data display.
	 *
	 * @param histogram The {@link ChartPlot3} representing the histogram
	 */
	public void setHistogram(ChartPlot3 histogram) {
		// The outgoing histogram is unhooked before it is replaced, so it no longer notifies or
		// points to this plot. Passing null simply removes the histogram.
		if (hasHistogram()) {
			this.histogram.setParent(null);
			this.histogram.removeChangeListener(this);
		}

		this.histogram = histogram;

		if (hasHistogram()) {
			this.histogram.setParent(this);
			// Zero insets, applied without firing an event, keep the histogram aligned with the
			// data-area bounds computed in computeHistogramArea.
			this.histogram.setInsets(RectangleInsets.ZERO_INSETS, false);
			this.histogram.addChangeListener(this);
		}
	}

	/**
	 * Safely retrieves a subplot by name.
	 *
	 * @param name Subplot name to find
	 * @return The matching {@link ChartPlot3} or {@code null} if not found
	 */
	public ChartPlot3 findSubplot(String name) {
		// check histogram
		if (hasHistogram() && StringUtils.objectsEqual(histogram.getName(), name)) {
			return histogram;
		}

		for (Object object : getSubplots()) {
			ChartPlot3 subplot = (ChartPlot3) object;

			if (StringUtils.objectsEqual(subplot.getName(), name)) {
				return subplot;
			}
		}
		return null;
	}

	/**
	 * Retrieves a subplot by index, safely handling index bounds.
	 *
	 * @param subplotIndex Index of the subplot
	 * @return The {@link ChartPlot3} at the specified index or histogram if last index
	 */
	public ChartPlot3 getSubplot(int subplotIndex) {
		ChartPlot3 result = null;
		List subplots = getSubplots();
		int subplotCount = subplots.size();

		// include histogram if present
		if (hasHistogram() && subplotIndex == subplotCount) {
			return histogram;
		}

		if (subplotIndex >= 0 && subplotIndex < subplotCount) {
			result = (ChartPlot3) subplots.get(subplotIndex);
		}
		return result;
	}

	/**
	 * Applies axis location and optional sharing to subplots and main plot.
	 *
	 * @param timeAxisOnTop True if the time axis should be placed on top
	 * @param shareTimeAxis True if the main time axis should be shared among all plots
	 */
	public void applyAxisLocation(boolean timeAxisOnTop, boolean shareTimeAxis) {
		if (shareTimeAxis) {
			// With a shared axis, this plot's axis is placed at the bottom, and the main subplot
			// reuses the same axis instance at the top. Requires at least one subplot.
			ChartPlot3 mainPlot = getMainSubplot();
			setDomainAxisLocation(0, AxisLocation.BOTTOM_OR_LEFT, false);
			mainPlot.setDomainAxisLocation(0, AxisLocation.TOP_OR_RIGHT, false);
			mainPlot.setDomainAxis(0, getDomainAxis(), false);
			return;
		}

		setDomainAxisLocation(0, (timeAxisOnTop) ? AxisLocation.TOP_OR_RIGHT : AxisLocation.BOTTOM_OR_LEFT, false);
		forEachSubplot(new ClearDomainAxesOp(this));
	}

	/**
	 * Applies a {@link RangeAxisLayoutOp} to all subplots and the histogram.
	 *
	 * @param tabAxisLabelOnTop     {@code true} if the tabAxisLabel should be displayed on top
	 * @param hideSpacing           {@code true} if the spacing should be hidden
	 * @param isSharingTimeAxis     {@code true} if the time axis is shared between subplots
	 */
	public void updateSubplots(boolean tabAxisLabelOnTop, boolean hideSpacing, boolean isSharingTimeAxis) {
		ChartPlot3 mainSubplot = getMainSubplot();
		forEachSubplot(	new RangeAxisLayoutOp(this, isSharingTimeAxis, mainSubplot, hideSpacing, tabAxisLabelOnTop));
	}

	/**
	 * Finds the subplot index at a given screen coordinate.
	 *
	 * @param point Screen coordinates to test
	 * @return Index of the subplot containing the point, or -1 if none
	 */
	public int findSubplotAt(Point2D point) {
		List subplots = getSubplots();
		int subplotCount = subplots.size();

		// Only regular subplots are hit-tested. The histogram is never returned, because the loop
		// stops before index subplotCount.
		for (int i = 0; i < subplotCount; i++) {
			Rectangle2D area = getSubplot(i).getLastDataArea();
			if (area != null && area.contains(point)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Computes the rectangular area in pixels where the histogram should be drawn.
	 *
	 * @param drawingArea - Drawing area
	 * @param info        PlotRenderingInfo object holding the info of the first subplot
	 * @return Rectangle representing histogram bounds or {@code null} if no plot or data area available
	 */
	private Rectangle2D computeHistogramArea(Rectangle2D drawingArea, PlotRenderingInfo info) {
		// Index 0 is the first subplot's info. Vertical bounds come from its data area, and the
		// horizontal start comes from its plot area's right edge.
		PlotRenderingInfo pinfo = info.getSubplotInfo(0);
		Rectangle2D subArea = pinfo.getDataArea();
		Rectangle2D map = pinfo.getPlotArea();

		if (map == null || subArea == null) {
			return null;
		}

		// place histogram to right of plot area
		double xStart = map.getMaxX() + HISTOGRAM_GAP_PX;
		// This uses the same width-minus-gap basis as the 80% split in draw, so the two parts plus
		// the gap add up to the drawing width.
		double width = (drawingArea.getWidth() - HISTOGRAM_GAP_PX) * HISTOGRAM_WIDTH_RATIO; // give histogram 20% of space
		return new Rectangle2D.Double(xStart, subArea.getY(), width, subArea.getHeight());
	}

	/**
	 * Creates a {@link PlotRenderingInfo} for the histogram and attaches it to the current plot info.
	 *
	 * @param info The current plot rendering info
	 * @return The new subplot info instance for histogram rendering
	 */
	private PlotRenderingInfo createSubplotInfo(PlotRenderingInfo info) {
		PlotRenderingInfo result = null;

		if (info != null) {
			// Returns null when info is null, which is passed straight to the histogram's draw.
			result = new PlotRenderingInfo(info.getOwner());
			info.addSubplotInfo(result);
		}

		return result;
	}

	/**
	 * Returns the first (main) subplot
	 *
	 * @return The primary {@link ChartPlot3} in this plot
	 */
	private ChartPlot3 getMainSubplot() {
		// Throws IndexOutOfBoundsException when there are no subplots.
		return (ChartPlot3) getSubplots().get(0);
	}

	/**
	 * Iterates over all subplots (and histogram if present) and applies a plot operation.
	 *
	 * @param op The {@link PlotOperation} to apply
	 */
	private void forEachSubplot(PlotOperation op) {
		for (Object element : getSubplots()) {
			ChartPlot3 subplot = (ChartPlot3) element;
			op.visit(subplot);
		}

		// The histogram is always visited last, after every regular subplot.
		if (hasHistogram()) {
			op.visit(histogram);
		}
	}

	/**
	 * Checks whether a histogram is present.
	 *
	 * @return {@code true} if histogram exists
	 */
	private boolean hasHistogram() {
		return (histogram != null);
	}

	/**
	 * Finds the plot overlay at a given screen coordinate.
	 *
	 * @param xCoord X coordinate in screen pixels
	 * @param yCoord Y coordinate in screen pixels
	 * @return The first {@link PlotOverlay} found at the point, or {@code null} if none
	 */
	public PlotOverlay findEntityAt(int xCoord, int yCoord) {
		int subplotCount = getSubplots().size();

		// Only regular subplots are searched, in index order, and the first hit wins.
		for (int i = 0; i < subplotCount; i++) {
			PlotOverlay result = getSubplot(i).overlayAt(xCoord, yCoord);
			if (result != null) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Clears subplot rendering info via reflection.
	 *
	 * @param info The plot rendering info object to clear
	 */
	private void clearSubplotInfo(PlotRenderingInfo info) {
		if (info != null) {
			try {
				// The subplot info list is cleared in place through reflection, because
				// PlotRenderingInfo does not expose a way to clear it. Any failure is logged and
				// drawing continues.
				Field subplotField = PlotRenderingInfo.class.getDeclaredField("subplotInfo");
				subplotField.setAccessible(true);
				List subplotInfo = (List) subplotField.get(info);

				if (subplotInfo != null) {
					subplotInfo.clear();
				}
			} catch (Exception e) {
				StringUtils.logWarningMessage("can't clear subplotInfo " + e);
			}
		}
	}

	/**
	 * Marks this plot as destroyed, detaches all subplots and clears its axes.
	 */
	public void destroy() {
		// The flag is set first, so a concurrent draw, which reads the volatile field, bails out
		// before the subplots are torn down.
		destroyed = true;
		forEachSubplot(detacher);
		histogram = null;
		clearDomainAxes();
		clearRangeAxes();
	}

	@Override
	public String toString() {
		return "MainPlot [" + chart.getState() + ", histogram=" + histogram + "]";
	}


	/** Axis labels hidden by setAxisLabels, to put back when shown again. */
	private final java.util.Map<ValueAxis, String> hiddenLabels = new java.util.HashMap<>();

	/**
	 * Places the time axis and the price axes of the subplots; with a secondary axis it stands on
	 * the side opposite the price axis.
	 */
	public void setAxisLocations(AxisLocation rangeLocation, AxisLocation domainLocation, boolean secondaryAxis) {
		if (domainLocation != null)
			setDomainAxisLocation(domainLocation, false);
		for (Object o : getSubplots()) {
			XYPlot p = (XYPlot) o;
			if (rangeLocation != null) {
				p.setRangeAxisLocation(0, rangeLocation, false);
				if (secondaryAxis)
					p.setRangeAxisLocation(1, rangeLocation.getOpposite(), false);
			}
		}
	}

	/** Shows or hides the labels of the subplots' price axes and of the time axis. */
	public void setAxisLabels(boolean rangeLabelShown, boolean domainLabelShown) {
		for (Object o : getSubplots()) {
			XYPlot p = (XYPlot) o;
			for (int i = 0; i < p.getRangeAxisCount(); i++)
				showLabel(p.getRangeAxis(i), rangeLabelShown);
		}
		showLabel(getDomainAxis(), domainLabelShown);
	}

	private void showLabel(ValueAxis axis, boolean shown) {
		if (axis == null)
			return;
		if (shown) {
			String label = hiddenLabels.remove(axis);
			if (label != null)
				axis.setLabel(label);
		} else if (axis.getLabel() != null) {
			hiddenLabels.put(axis, axis.getLabel());
			axis.setLabel(null);
		}
	}
}
