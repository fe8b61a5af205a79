/*
 * Extends JFreeChart's XYPlot so that one chart pane draws in two passes. drawPlot lets XYPlot
 * render the series and axes, then keeps copies of the whole area and of the data area that the
 * rendering info reports. draw then paints every overlay over that data area. The stored data area
 * is what the mouse helpers such as isNearAxis and findOverlayAt test points against, so they
 * answer only for the layout of the most recent draw that had rendering info. The class also holds
 * the pane's identity (name, id, title, type) and the hidden and disposed flags that together
 * decide whether the pane takes mouse actions.
 */
package com.ib.chart.charting.plot;

import com.ib.chart.charting.ChartContext2;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import org.jfree.chart.axis.AxisSpace;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.PlotState;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;

/**
 * One pane of a chart: draws its series with its renderer, then the overlays on top, and keeps
 * the data area of the last draw for hit tests.
 */
public class ChartPlot3 extends XYPlot implements PanePlot {

    public static boolean flag;
    public static boolean breakLoops;

    /**
     * The chart this pane belongs to. getChartContext, getContext, getPlot, getContainer and
     * contextOf all hand back this same reference.
     */
    private final ChartContext2 context;
    private final String name;
    private final Enum<?> type;
    /**
     * Overlays in the order they were added. They are drawn in that order, so later ones paint
     * over earlier ones, and findOverlayAt searches in that order, so the earliest added overlay
     * wins when several overlap.
     */
    private final List<PlotOverlay> overlays = new ArrayList<>();
    protected AxisSpace axisSpace = new AxisSpace();
    /**
     * Set only by drawPlot when rendering info is given. It stays null until then and keeps the
     * previous value after a draw without info.
     */
    private Rectangle2D dataArea;
    private Rectangle2D screenArea;
    private String plotId;
    private String title;
    private String commonLabel;
    private boolean compact;
    private boolean overlay;
    private boolean hidden;
    private boolean keepDomainAxes;
    private boolean disposed;
    private final List<Object> series = new ArrayList<>();
    private XYDataset seriesCollection;
    private double scale = 1;

    public ChartPlot3(ChartContext2 ctx, XYDataset dataset, ValueAxis domainAxis, ValueAxis rangeAxis,
            XYItemRenderer renderer, String name, Enum<?> type) {
        // The domain axis may be null, as create passes it, in which case XYPlot draws no domain
        // axis for this pane.
        super(dataset, domainAxis, rangeAxis, renderer);
        this.context = ctx;
        this.name = name;
        this.type = type;
        // Id and title start as the name but can later be changed on their own while name stays
        // fixed. getKey, getMarkers and getId follow the id, not the name.
        this.plotId = name;
        this.title = name;
    }

    /** A plot for extra series: no domain axis of its own, as the main plot shares one. */
    public static ChartPlot3 create(ChartContext2 ctx, XYDataset dataset, ValueAxis rangeAxis,
            XYItemRenderer renderer, String name) {
        // The null type means isMainPlot is always false for plots made here.
        return new ChartPlot3(ctx, dataset, null, rangeAxis, renderer, name, null);
    }

    /** Records a series drawn in this plot. */
    public void addSeries(Object s) {
        series.add(s);
    }

    /** The series recorded with addSeries, in the order they were added. */
    public List<Object> getSeriesList() {
        // Returns the live list rather than a copy, so a caller's changes alter what the plot
        // holds.
        return series;
    }

    public void setSeriesCollection(XYDataset seriesCollection) {
        this.seriesCollection = seriesCollection;
    }

    /** The factor by which the plot's values are scaled against the time span; 1 when unscaled. */
    public double getScale() {
        return scale;
    }

    public static ChartContext2 contextOf(ChartPlot3 plot) {
        return plot.context;
    }

    public static List<PlotOverlay> overlaysOf(ChartPlot3 plot) {
        return plot.overlays;
    }

    public ChartContext2 getChartContext() {
        return context;
    }

    public ChartContext2 getContext() {
        return context;
    }

    public Enum<?> getType() {
        return type;
    }

    /** The plot's name. */
    public String getName() {
        return name;
    }

    public String getPlotName() {
        return name;
    }

    public String getPlotId() {
        return plotId;
    }

    public String getId() {
        return plotId;
    }

    /** The id the plot's markers are added under. */
    public String getMarkers() {
        return plotId;
    }

    /** The key of the plot's hit areas in its chart. */
    public String getKey() {
        return plotId;
    }

    private final PlotSettings plotSettings = new PlotSettings();
    private ChartContext2.Style style;

    /** Takes the chart's style; the plot's marks use its marker colour. */
    public void applyStyle(ChartContext2.Style style) {
        this.style = style;
    }

    /** The chart style the plot took, or null. */
    public ChartContext2.Style getStyle() {
        return style;
    }

    /** The plot's own display settings. */
    public PlotSettings getSettings() {
        return plotSettings;
    }

    /** The drawing options of the plot's chart. */
    public com.ib.chart.charting.ChartOptions getOptions() {
        return context.getChartOptions();
    }

    /** The chart the plot belongs to. */
    public ChartContext2 getPlot() {
        return context;
    }

    /** The data of the chart the plot belongs to; null without chart data. */
    public com.ib.chart.data.ChartData getModel() {
        // The cast happens only when the data manager is a ChartData. Any other kind of manager,
        // or a null context, yields null instead of a ClassCastException.
        return context != null && context.getDataManager() instanceof com.ib.chart.data.ChartData
                ? (com.ib.chart.data.ChartData) context.getDataManager() : null;
    }

    /** The chart that holds the plot: its canvas and its plot model. */
    public ChartContext2 getContainer() {
        return context;
    }

    public void setPlotId(String plotId) {
        this.plotId = plotId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean hasCommonLabel() {
        // Only null counts as no label; an empty string still reports true.
        return commonLabel != null;
    }

    public String getCommonLabel() {
        return commonLabel;
    }

    public void setCommonLabel(String commonLabel) {
        this.commonLabel = commonLabel;
    }

    public boolean isCompact() {
        return compact;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    public boolean isOverlay() {
        return overlay;
    }

    public void setOverlay(boolean overlay) {
        this.overlay = overlay;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean keepsDomainAxes() {
        return keepDomainAxes;
    }

    public void setKeepDomainAxes(boolean keep) {
        this.keepDomainAxes = keep;
    }

    /** Draws the axes; open to the main plot, which draws them over the full area. */
    @Override
    protected java.util.Map drawAxes(Graphics2D g2, Rectangle2D plotArea, Rectangle2D dataArea,
            PlotRenderingInfo plotState) {
        return super.drawAxes(g2, plotArea, dataArea, plotState);
    }

    public void addOverlay(PlotOverlay overlay) {
        overlays.add(overlay);
    }

    /** The data area of the last draw, or null before the first. */
    public Rectangle2D getDataArea() {
        return dataArea;
    }

    /** The data area of the last draw. */
    public Rectangle2D getLastDataArea() {
        return dataArea;
    }

    /** The whole area the plot was last drawn in. */
    public Rectangle2D getScreenArea() {
        return screenArea;
    }

    /** The enabled overlay at the point, or null. */
    public PlotOverlay findOverlayAt(int x, int y) {
        for (PlotOverlay o : overlays) {
            // Disabled overlays are passed over even when the point lies inside them, so an
            // enabled overlay behind them can still be hit.
            if (o.isEnabled() && o.contains(x, y)) {
                return o;
            }
        }
        return null;
    }

    public PlotOverlay overlayAt(int x, int y) {
        return findOverlayAt(x, y);
    }

    /** Pixels from the right edge of the data area that count as on the price axis. */
    private static final int AXIS_PIXELS = 4;

    private final List<com.ib.chart.charting.quote.QuoteZone> quoteZones = new ArrayList<>();

    /** A hidden or released plot takes no mouse actions. */
    public boolean isDisabled() {
        return hidden || disposed;
    }

    /** True for the pane of the main price series. */
    public boolean isMainPlot() {
        // Compared by identity with the enum constant; a null type never matches.
        return type == HMDSPlot.Type.PRIMARY;
    }

    /** True when the mouse is at the right edge of the data area, where the price axis is. */
    public boolean isNearAxis(java.awt.event.MouseEvent e) {
        // The test is two-sided. With the data area's right edge at x = 500, points from 496 to
        // 504 count, and before the first draw the null area makes the answer false.
        return dataArea != null && Math.abs(e.getX() - dataArea.getMaxX()) <= AXIS_PIXELS;
    }

    /** True when an item drawn over the plot lies under the point. */
    public boolean hitsTarget(int x, int y) {
        return findOverlayAt(x, y) != null;
    }

    public boolean hasQuoteZones() {
        return !quoteZones.isEmpty();
    }

    /** The quote zone under the point, or null. */
    public com.ib.chart.charting.quote.QuoteZone findQuoteZone(int x, int y) {
        for (com.ib.chart.charting.quote.QuoteZone zone : quoteZones) {
            // When zones overlap, the first one in list order is returned.
            if (zone.contains(x, y)) {
                return zone;
            }
        }
        return null;
    }

    /** Releases the plot: its overlays and listeners go. */
    public void dispose() {
        // Setting the flag makes isDisabled true at once. Clearing the list means later draws
        // paint no overlays and hit tests find none. setDataset(null) detaches the plot from its
        // former dataset.
        disposed = true;
        overlays.clear();
        setDataset(null);
    }

    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void draw(Graphics2D g2, Rectangle2D area, Point2D anchor, PlotState parentState, PlotRenderingInfo info) {
        // Overlays are painted only when rendering info is supplied, because their area is taken
        // from info. A draw with null info paints the series alone.
        drawPlot(g2, area, anchor, parentState, info);
        if (info != null) {
            drawOverlays(g2, info.getDataArea(), info);
        }
    }

    /** Draws the plot body and records its areas. */
    protected void drawPlot(Graphics2D g2, Rectangle2D area, Point2D anchor, PlotState parentState, PlotRenderingInfo info) {
        // Cloned so that the stored area does not change if the caller later alters its rectangle.
        this.screenArea = (Rectangle2D) area.clone();
        super.draw(g2, area, anchor, parentState, info);
        if (info != null) {
            // Read only after super.draw, since XYPlot fills in the info's data area while it
            // draws; reading it sooner would not give this draw's area.
            this.dataArea = (Rectangle2D) info.getDataArea().clone();
        }
    }

    protected void drawOverlays(Graphics2D g2, Rectangle2D dataArea, PlotRenderingInfo info) {
        // Iterates over a copy, so an overlay that adds or removes overlays while it draws does
        // not cause a ConcurrentModificationException.
        for (PlotOverlay o : new ArrayList<>(overlays)) {
            o.draw(g2, dataArea, info);
        }
    }
}
