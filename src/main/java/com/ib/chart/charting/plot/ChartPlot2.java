/*
 * Binds a chart model to its data, settings and painters, and rebuilds the overlays of the plot
 * group: drawings, temporary markers, orders, executions, dividends and news. updateChart is the
 * redraw path. It clears the group's markers and annotations, lets each renderer add its own
 * again, and repaints when FLAG_REPAINT is set. Most marker and annotation calls pass straight to
 * the AnnotationRenderer or the PlotMarkerList, and these call refresh back here. An
 * AnnotationRefresher on a delayed task extends lines to the current time on live data;
 * scheduleAnnotationRefresh starts that task and cancelRefresh stops it.
 */
package com.ib.chart.charting.plot;

import feature.rss.NewsItem;
import feature.selector.TradingFeatures;

import solleza.ChartContext;
import solleza.HmdsDataMgr;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.gui.ChartHost;
import com.ib.chart.charting.ChartPainter;
import com.ib.chart.charting.annotations.DividendAnnotations;
import com.ib.chart.charting.gui.TimelineAxis;
import com.ib.chart.charting.rendering.NewsPointerAnnotation;
import com.ib.chart.data.ChartData;
import com.ib.chart.execution.ExecutionChartListener;
import com.ib.chart.execution.ExecutionChartPainter;
import com.ib.chart.order.ChartOrderPainter;
import com.ib.chart.order.ChartOrderPanel;
import com.ib.chart.order.Order;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.FixOrder;

import jutils.StringUtils;

import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ChartColorMgr;
import cybezo.settings.ChartSettingsSync;
import cybezo.settings.ChartWindowConfig;

import belvalio.chart.ChartArrow;
import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsChartMarker;
import belvalio.chart.TwsChartSettings;

import org.jfree.chart.plot.XYPlot;

import obtator.jutils.thread.DelayedTask;

/**
 * Provides plot operations: add markers, set axis labels, etc.
 */
public class ChartPlot2 {
	
    public static final float ALPHA_VALUE = 0.8f;
    public static final BasicStroke THIN_STROKE = new BasicStroke(1.0f);
    public static final BasicStroke THICK_STROKE = new BasicStroke(6.0f);
    public static final Color WHITE_COLOR = Color.WHITE;
    private static final float[] DASH_PATTERN = { 5.0f, 5.0f };
    public static final BasicStroke DASHED_STROKE = new BasicStroke(1.0f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 10.0f, DASH_PATTERN, 0.0f);
    public static final BasicStroke DASHED_STROKE_ALT = new BasicStroke(1.0f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 10.0f, DASH_PATTERN, 0.0f);
    /**
     * These are bits for updateChart. FLAG_REFRESH marks a call that must not schedule the
     * annotation refresher again, and FLAG_REPAINT asks for a repaint of the chart once the
     * overlays are rebuilt.
     */
    public static final int FLAG_REFRESH = 0x1;
    public static final int FLAG_REPAINT = 0x2;
    private final ChartContext context;
    private final ChartPlot model;
    private final ChartColorMgr colorMgr;
    private final ChartPainter painter;
    private final PlotMarkerList markers;
    private final AnnotationRenderer annotations;
    private final ChartOrderPainter orderDisplay;
    private final ExecutionChartPainter executionDisplay;
    private final HmdsDataMgr dataProvider;
    private final ChartHost chartHost;
    private final ChartWindowConfig windowConfig;
    /**
     * This is a synchronized raw list of NewsItem objects; addNewsAnnotations copies it to an
     * array before drawing from it.
     */
    private final List newsItems;
    /**
     * This delayed task, made with 30000 and an AnnotationRefresher bound to this plot, is started
     * by scheduleAnnotationRefresh and stopped by cancelRefresh or when auto-extension does not
     * apply.
     */
    private final DelayedTask refreshTimer;
    /** The primary plot the overlays were last drawn on. */
    private XYPlot drawnPlot;

    public ChartPlot getModel() {
        return this.model;
    }

    public ChartOrderPainter getOrderDisplay() {
        return this.orderDisplay;
    }

    public PlotMarkerList getMarkers() {
        return this.markers;
    }

    public ChartWindowConfig getWindowConfig() {
        return this.windowConfig;
    }

    public TwsChartSettings getSettings() {
        // Settings always come from the data provider, so they are shared with whatever else reads
        // that provider.
        return this.dataProvider.getSettings();
    }

    public ChartData getChartData() {
        // The data provider is cast, so it must also be a ChartData or a ClassCastException
        // follows.
        return (ChartData) this.dataProvider;
    }

    public ChartHost getChartHost() {
        return this.chartHost;
    }

    public ChartColorMgr getColorMgr() {
        return this.colorMgr;
    }

    public AnnotationRenderer getAnnotations() {
        return this.annotations;
    }

    private final AnnotationOverlay annotationOverlay = new AnnotationOverlay();
    private final PlotCrosshair crosshair = new PlotCrosshair();

    /** Where the mouse is on the line annotation under it, as the last findMarker saw it. */
    public AnnotationOverlay getAnnotationOverlay() {
        return this.annotationOverlay;
    }

    public PlotCrosshair getCrosshair() {
        return this.crosshair;
    }

    /** The marker under the mouse, or null; the annotation overlay follows the end of a line there. */
    public TwsChartMarker findMarker(final int mouseX, final int mouseY, final Rectangle2D plotBounds, final ChartPlot3 plotArea) {
        // The hit test runs first, and the overlay is updated even when no marker is found.
        final TwsChartMarker marker = this.hitTestMarker(mouseX, mouseY, plotBounds, plotArea);
        this.annotationOverlay.update(marker, mouseX, mouseY, plotBounds, plotArea, this.model);
        return marker;
    }

    /**
     * This lighter constructor leaves the context, colours, painter, window config and the order
     * and execution painters null, and it registers no data listener.
     */
    public ChartPlot2(HmdsDataMgr dataProvider, ChartPlot model, ChartHost chartHost) {
        this.newsItems = Collections.synchronizedList(new ArrayList());
        this.refreshTimer = DelayedTask.create(30000, new AnnotationRefresher(this));
        this.context = null;
        this.model = model;
        this.dataProvider = dataProvider;
        this.colorMgr = null;
        this.painter = null;
        this.markers = new PlotMarkerList(this, this.model);
        this.chartHost = chartHost;
        this.annotations = new AnnotationRenderer(this, dataProvider, this.model);
        this.orderDisplay = null;
        this.executionDisplay = null;
        this.windowConfig = null;
    }

    public ChartPlot2(HmdsDataMgr dataProvider, ChartPlot model, ChartColorMgr colorMgr, ChartPainter painter, ChartOrderPanel orderPanel, ExecutionChartListener executionChartListener, ChartHost chartHost, ChartWindowConfig windowConfig) {
        this.newsItems = Collections.synchronizedList(new ArrayList());
        // The refresher holds this plot, so the timer and the plot refer to each other.
        this.refreshTimer = DelayedTask.create(30000, new AnnotationRefresher(this));
        this.context = dataProvider.getContext();
        this.model = model;
        this.dataProvider = dataProvider;
        this.colorMgr = colorMgr;
        this.windowConfig = windowConfig;
        this.painter = painter;
        this.markers = new PlotMarkerList(this, this.model);
        this.chartHost = chartHost;
        this.annotations = new AnnotationRenderer(this, dataProvider, this.model);
        // The order panel and the execution listener must be non-null; each builds a painter tied
        // to this model.
        this.orderDisplay = orderPanel.createPainter(this.model);
        this.executionDisplay = executionChartListener.createPainter(this, this.model);
        // The chart's orders and executions tell of their changes through the chart data, and a
        // redraw of the chart builds new plots: the overlays are drawn again on the event thread.
        this.getChartData().addListener(new PropertyChangeListener() {
            public void propertyChange(final PropertyChangeEvent event) {
                final String name = event.getPropertyName();
                // && binds tighter than ||. Order and execution changes always trigger a repaint,
                // but DATA_CHANGED triggers one only when the primary plot is no longer the one
                // the overlays were last drawn on.
                if (ChartData.ORDERS_CHANGED.equals(name) || ChartData.EXECUTIONS_CHANGED.equals(name)
                        || ChartData.DATA_CHANGED.equals(name) && ChartPlot2.this.model.getPrimaryPlot() != ChartPlot2.this.drawnPlot) {
                    // The repaint is queued on the Swing event thread, so a data event from
                    // another thread never draws directly.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            ChartPlot2.this.updateChart(FLAG_REPAINT);
                        }
                    });
                }
            }
        });
    }

    public void refresh() {
        // With no flags, the overlays are rebuilt and the refresher is scheduled, but flushChart
        // is not called.
        updateChart(0);
    }

    /**
     * Index 0 holds the start time and index 1 the end time, then one entry per optional time,
     * each measured as getSpan from the axis start time. For example, three optional times give an
     * array of length 5, and a null array gives length 2.
     */
    public double[] toCoordinates(final long startTime, final long endTime, final long[] optionalTimes) {
        final int optionalCount = optionalTimes == null ? 0 : optionalTimes.length;
        final double[] coordinates = new double[2 + optionalCount];
        final TimelineAxis axis = this.getChartData().getTimelineAxis();
        final long axisStartTime = axis.getStartTime();
        coordinates[0] = axis.getSpan(axisStartTime, startTime);
        coordinates[1] = axis.getSpan(axisStartTime, endTime);
        if (optionalTimes != null) {
            int i = 0;
            while (i < optionalCount) {
                coordinates[2 + i] = axis.getSpan(axisStartTime, optionalTimes[i]);
                ++i;
                if (ChartPlot3.breakLoops) {
                    break;
                }
            }
        }
        return coordinates;
    }

    public double mapTimeToX(final long timestamp) {
        final TimelineAxis axis = this.getChartData().getTimelineAxis();
        return axis.getSpan(axis.getStartTime(), timestamp);
    }

    public double getPixelSpan(final double startTime, final double endTime) {
        // Both times are truncated to long, and the absolute difference makes the order of the
        // arguments irrelevant.
        final double[] coordinates = this.toCoordinates((long) startTime, (long) endTime, new long[0]);
        return Math.abs(coordinates[0] - coordinates[1]);
    }

    long resolveAnnotationTime(final String annotationKey) {
        // The result stays 0 when no plot matches the key or the plot has no data area yet.
        long result = 0L;
        final ChartPlot3 plotArea = this.model.findPlot(annotationKey);
        if (plotArea == null) {
            return result;
        }
        if (plotArea.getDataArea() != null) {
            final long secondsPerPixel = this.model.getChartContext().getLastTime();
            // The last time is mapped to a pixel inside the inset area, the inset is added back, 5
            // is subtracted, and the same area maps it back to a time. For example, if the last
            // time maps to x = 400 and the inset is 10, the time is read at 405.
            final Rectangle2D plotBounds = ChartPlot.insetArea(plotArea.getDataArea(), this.model.getAxisInset());
            // domain value a few pixels left of the plot's right edge
            final double annotationXCoordinate = this.model.valueToJava2D(secondsPerPixel, plotBounds, plotArea) + this.model.getAxisInset() - 5.0;
            result = (long) this.model.valueFromJava2D(annotationXCoordinate, plotBounds, plotArea);
        }
        return result;
    }

    public void updateChart(final int refreshFlags) {
        boolean needsRepaint = false;
        // Without a primary plot nothing is drawn, and a requested repaint is dropped too.
        if (this.hasPlotData()) {
            // The listener compares this plot with the model's primary plot to tell a rebuilt
            // chart from a plain data change.
            this.drawnPlot = this.model.getPrimaryPlot();
            final boolean notifyEnabled = this.model.isNotifyEnabled();
            // Notifications stay off while everything is cleared and re-added, and the earlier
            // setting is restored at the end.
            this.model.setNotifyEnabled(false);
            // Every marker and annotation of the plot group is removed first, so each renderer
            // below must add its items again on every call.
            clearPlotMarkers(this.model.getPlotGroup());
            this.annotations.render(this.colorMgr, this.painter);
            this.markers.renderMarkers(this.colorMgr, this.painter);
            this.orderDisplay.refreshPlot(this.colorMgr, this.painter);
            this.executionDisplay.refreshPlot(this.colorMgr, this.painter);
            // The refresher passes FLAG_REFRESH, which keeps its own redraw from scheduling it
            // again.
            if ((refreshFlags & FLAG_REFRESH) == 0x0) {
                this.scheduleAnnotationRefresh();
            }
            // Dividends need the global switch on, this context not hiding them, and a non-empty
            // series.
            if (this.dataProvider.getSettings().isShowDividends() && !this.dataProvider.getSettings().getContextSettings(this.context).isDividendsHidden() && !this.dataProvider.getSeries().isEmpty()) {
                if (this.dataProvider.getSettings().isDividendsRestricted()) {
                    final long lastSeenTime = this.dataProvider.getBarInterval();
                    // In restricted mode they are drawn only when getBarInterval is above
                    // 86400000.
                    if (lastSeenTime > 86400000L) {
                        DividendAnnotations.addDividendAnnotations(this.model.getPrimaryPlot(), this.dataProvider.getSeries(), this.getSettings().getDividendSettings(), this.painter);
                    }
                } else {
                    DividendAnnotations.addDividendAnnotations(this.model.getPrimaryPlot(), this.dataProvider.getSeries(), this.getSettings().getDividendSettings(), this.painter);
                }
            }
            // News needs the CHART_NEWS feature, the news setting, and at least one stored item.
            if (AppContext.getInstance().isEnabled(TradingFeatures.CHART_NEWS) && this.dataProvider.getSettings().isShowNews() && this.newsItems.size() > 0) {
                this.addNewsAnnotations();
            }
            if ((refreshFlags & FLAG_REPAINT) != 0x0) {
                needsRepaint = true;
            }
            if (needsRepaint) {
                // The repaint runs while notifications are still off, before the earlier setting
                // is restored.
                this.flushChart();
            }
            this.model.setNotifyEnabled(notifyEnabled);
        }
    }

    private void addNewsAnnotations() {
        final ChartPlot3 primaryPlotArea = this.model.getPrimaryPlot();
        // Iterating over an array copy lets addNewsItems or clearNewsItems change the list without
        // breaking this loop.
        final NewsItem[] newsArray = (NewsItem[]) this.newsItems.toArray(new NewsItem[0]);
        for (final NewsItem newsItem : newsArray) {
            final long newsTime = newsItem.getPublishDate().getTime();
            // Each pointer's x comes from the chart data's value at the item's publish time.
            final double xCoordinate = this.getChartData().getValueAt(newsTime);
            final NewsPointerAnnotation newsAnnotation = new NewsPointerAnnotation(newsItem, newsTime, xCoordinate, this.painter);
            primaryPlotArea.addAnnotation(newsAnnotation);
            if (ChartPlot3.breakLoops) {
                break;
            }
        }
    }

    public void scheduleAnnotationRefresh() {
        boolean shouldRefresh = false;
        if (this.shouldShowAnnotations()) {
            // The timer starts as soon as one annotation has its right end at or before its plot's
            // resolved time, since that one can be extended.
            for (final TwsChartAnnotation annotation : this.getSettings().getAnnotations()) {
                final long timeValue = this.resolveAnnotationTime(annotation.getPlotId());
                if (Math.max(annotation.getX1(), annotation.getX2()) <= timeValue) {
                    shouldRefresh = true;
                    break;
                }
                if (ChartPlot3.breakLoops) {
                    break;
                }
            }
            if (shouldRefresh) {
                this.refreshTimer.start();
            }
            // When auto-extension applies but no annotation qualifies, the timer is left as it
            // was.
            return;
        }
        // When auto-extension is off or the data is not live, the timer is stopped.
        this.refreshTimer.stop();
    }

    private boolean shouldShowAnnotations() {
        // Both the window's auto-extend option and live data are required.
        return this.getWindowConfig().isAutoExtendAnnotations() && this.dataProvider.isLive();
    }

    public void cancelRefresh() {
        this.refreshTimer.stop();
    }

    public void clearMarkers() {
        // Only the temporary marker list is emptied; no refresh follows, so the markers stay drawn
        // until the next update.
        this.markers.clear();
    }

    public void addMarker(final TwsChartMarker marker) {
        this.annotations.addMarker(marker);
    }

    public void addMarker(final TwsChartMarker marker, final boolean selectImmediately) {
        this.annotations.addMarker(marker, selectImmediately);
    }

    public TwsChartMarker hitTestMarker(final int mouseX, final int mouseY, final Rectangle2D plotBounds, final ChartPlot3 plotArea) {
        return this.annotations.hitTestMarker(mouseX, mouseY, plotBounds, plotArea, this.colorMgr, this.painter);
    }

    public void handleClick(final int mouseX, final int mouseY, final Rectangle2D plotBounds, final ChartPlot3 plotArea) {
        this.annotations.handleClick(mouseX, mouseY, plotBounds, plotArea);
    }

    public void removeMarker(final TwsChartMarker marker) {
        this.annotations.removeMarker(marker);
    }

    public void removeMarker(final TwsChartMarker marker, final boolean includeSelected) {
        this.annotations.removeMarker(marker, includeSelected);
    }

    public void resetMarkers() {
        this.annotations.resetMarkers();
    }

    public void showAllMarkers() {
        this.annotations.showAllMarkers(true);
    }

    public void hideAllMarkers() {
        this.annotations.hideAllMarkers(true);
    }

    public void setMarkersEnabled(final boolean enabled) {
        this.annotations.setMarkersEnabled(enabled);
    }

    public void clearSelection() {
        this.annotations.clearSelection();
    }

    public void setAnnotationsLocked(final boolean locked) {
        this.annotations.setAnnotationsLocked(locked);
    }

    public void deselectAll() {
        this.annotations.deselectAll();
    }

    public void setMarkersInteractive(final boolean selectable) {
        this.annotations.setMarkersInteractive(selectable);
    }

    public void setMarkerLayer(final TwsChartMarker marker, final int layer) {
        this.annotations.setMarkerLayer(marker, layer);
    }

    public void setMarkerColor(final TwsChartMarker marker, final AdjustableChartColor color) {
        this.annotations.setMarkerColor(marker, color);
    }

    public void setAnnotationArrow(final TwsChartAnnotation annotation, final TwsChartAnnotation.ArrowEnd endpoint, final ChartArrow arrow) {
        this.annotations.setAnnotationArrow(annotation, endpoint, arrow);
    }

    public void setAnnotationArrowEnd(final TwsChartAnnotation annotation, final TwsChartAnnotation.ArrowEnd endpoint) {
        this.annotations.setAnnotationArrowEnd(annotation, endpoint);
    }

    public void repaintAll() {
        // The repaint comes first; the settings are then applied only while the chart context is
        // active.
        this.updateChart(FLAG_REPAINT);
        this.applySettings();
    }

    public static BasicStroke createStroke(final TwsChartMarker marker) {
        // Only the marker's line width is used; cap, join and dash take BasicStroke defaults.
        return new BasicStroke(marker.getLineWidth());
    }

    public void updateAxisMarker(final TwsAxisMarker marker, final double start, final double end, final ChartPlot3 plotArea) {
        marker.setPlotId(plotArea.getPlotId());
        marker.setPosition(start, end);
        if (marker.isLabelShown()) {
            // The label shows the end value formatted by the model for that plot, not the start
            // value.
            marker.setLabel(this.model.formatRangeValue(end, plotArea, 0));
        }
    }

    public void addTemporaryMarker(final TwsChartMarker marker) {
        this.markers.add(marker);
    }

    public void addMarkerAt(final double mouseX, final double mouseY, final Rectangle2D plotBounds, final ChartPlot3 plotArea, final TwsChartMarker marker) {
        this.markers.addAt(mouseX, mouseY, plotArea, plotBounds, marker);
    }

    public void moveMarkerTo(final double x, final double y, final ChartPlot3 plotArea, final TwsChartMarker marker) {
        this.markers.moveTo(x, y, plotArea, marker);
    }

    public void removeTemporaryMarker(final TwsChartMarker marker) {
        this.markers.remove(marker);
    }

    /** Moves the marker to the point under the mouse, given in pixels of the plot area. */
    public void moveMarker(final int mouseX, final int mouseY, final Rectangle2D plotBounds, final ChartPlot3 plotArea, final TwsChartMarker marker) {
        this.markers.addAt(mouseX, mouseY, plotArea, plotBounds, marker);
    }

    /**
     * Moves the axis marker to the data point: a vertical line takes its time, any other its
     * price; a band keeps its width.
     */
    public void moveAxisMarker(final TwsAxisMarker marker, final double x, final double y, final ChartPlot3 plotArea) {
        final double value = marker.getDirection() == belvalio.chart.TwsMarkerDirection.VERTICAL ? x : y;
        // The shift keeps a band's width: for a marker at 8 ending at 12, moved to 10, the shift
        // is 2 and the new end is 14.
        final double shift = value - marker.getValue();
        this.updateAxisMarker(marker, value, marker.getEndValue() + shift, plotArea);
        // The marker lives in the settings, so refresh redraws it without a flush.
        this.refresh();
    }

    /** The marker is being edited: it is drawn on its own until the editing is finished. */
    public void beginEditing(final TwsChartMarker marker) {
        this.addTemporaryMarker(marker);
    }

    /** Ends the editing of the marker begun with beginEditing. */
    public void finishEditing(final TwsChartMarker marker) {
        this.removeTemporaryMarker(marker);
    }

    /** The user moved the marker: the chart is drawn again and its settings kept. */
    public void markerMoved(final TwsChartMarker marker) {
        this.repaintAll();
    }

    public void repaint() {
        this.updateChart(FLAG_REPAINT);
    }

    /** Puts the annotation on the plot; it becomes the selection when asked. */
    public void addAnnotation(final TwsChartAnnotation annotation, final boolean select) {
        this.addMarker(annotation, select);
    }

    /** Takes the annotation off the plot; with includeSelected the selection goes too. */
    public void removeAnnotation(final TwsChartAnnotation annotation, final boolean includeSelected) {
        this.removeMarker(annotation, includeSelected);
    }

    /** The undo history of the chart the plot belongs to. */
    public ChartContext2.ChartHistory getUndoManager() {
        return this.model.getChartContext().getUndoManager();
    }

    public void addAxisMarkerPair(final double mouseX, final double mouseY, final Rectangle2D plotBounds, final TwsAxisMarker primaryMarker, final TwsAxisMarker secondaryMarker) {
        this.markers.addAxisPair(mouseX, mouseY, plotBounds, primaryMarker, secondaryMarker);
    }

    public void removeAxisMarkerPair(final TwsAxisMarker primaryMarker, final TwsAxisMarker secondaryMarker) {
        this.markers.removeAxisPair(primaryMarker, secondaryMarker);
    }

    public void attachOrder(final Order order) {
        // The order gets the same chart context as this plot; the context is null after the
        // lighter constructor.
        order.setContext(this.context);
    }

    /** A drag of the order (or of one scale level) moves it to the price under the mouse. */
    public void moveOrder(final int mouseY, final Rectangle2D plotArea, final ChartPlot3 primaryPlotArea, final Order order, final FixOrder.ScalePriceType scalePriceType, final boolean dragging) {
        this.updateOrderPrice(mouseY, plotArea, primaryPlotArea, order, scalePriceType, dragging);
    }

    /** The order was moved: it takes the plot's colour context again. */
    public void updateOrder(final Order order) {
        this.attachOrder(order);
    }

    public void updateOrderPrice(final double mouseY, final Rectangle2D plotArea, final ChartPlot3 primaryPlotArea, final Order order, final FixOrder.ScalePriceType scalePriceType, final boolean isConfirmed) {
        // A price is set only for a drag on the primary plot; drags on other plots are ignored.
        if (this.model.isPrimaryPlot(primaryPlotArea)) {
            // The mouse y is turned into a range value using the contract's price increment.
            final double priceValue = this.model.toRangeValue(mouseY, plotArea, primaryPlotArea, order.getContract().getDetails().getPriceIncrement());
            order.setPrice(priceValue, true, scalePriceType, isConfirmed);
        }
    }

    /**
     * Adding news forces a repaint on the event thread; clearNewsItems does not, so cleared pointers
     * remain until the next update.
     */
    public void addNewsItems(final Set newsItems) {
        // Items are appended without removing duplicates; the list keeps every item it is given.
        this.newsItems.addAll(newsItems);
        StringUtils.runOnEdt(new Runnable() {
            public void run() {
                ChartPlot2.this.updateChart(FLAG_REPAINT);
            }
        });
    }

    public void clearNewsItems() {
        this.newsItems.clear();
    }

    public TwsChartAnnotation createAnnotation(final ChartPlot3 plotArea, final double startX, final double startY, final double endX, final double endY, final Rectangle2D plotBounds) {
        final double dataStartX = this.model.valueFromJava2D(startX, plotBounds, plotArea);
        final double dataStartY = this.model.toDomainValue(startY, plotBounds, plotArea);
        final double dataEndX = this.model.valueFromJava2D(endX, plotBounds, plotArea);
        final double dataEndY = this.model.toDomainValue(endY, plotBounds, plotArea);
        // The new annotation belongs to the plot it was drawn on, through that plot's id.
        return new TwsChartAnnotation(plotArea.getPlotId(), dataStartX, dataStartY, dataEndX, dataEndY, false);
    }

    public void updateAnnotationBounds(final ChartPlot3 plotArea, final double startX, final double startY, final double endX, final double endY, final Rectangle2D plotBounds, final TwsChartAnnotation annotation) {
        final double dataStartX = this.model.valueFromJava2D(startX, plotBounds, plotArea);
        final double dataStartY = this.model.toDomainValue(startY, plotBounds, plotArea);
        final double dataEndX = this.model.valueFromJava2D(endX, plotBounds, plotArea);
        final double dataEndY = this.model.toDomainValue(endY, plotBounds, plotArea);
        // The annotation keeps its identity; only its two points are replaced.
        annotation.setPoints(dataStartX, dataStartY, dataEndX, dataEndY);
    }

    private static void clearPlotMarkers(final XYPlot plot) {
        // These are JFreeChart XYPlot calls: foreground and background markers on both axes and
        // all plot annotations are removed.
        plot.clearDomainMarkers();
        plot.clearRangeMarkers();
        plot.clearAnnotations();
    }

    private boolean hasPlotData() {
        return this.model.getPrimaryPlot() != null;
    }

    private void applySettings() {
        final ChartContext2 exporter = this.model.getChartContext();
        // Settings are pushed only while a chart context exists and is active.
        if (exporter != null && exporter.isActive()) {
            ChartSettingsSync.apply(this.getSettings());
        }
    }

    private void flushChart() {
        final ChartContext2 exporter = this.model.getChartContext();
        // The repaint is skipped when the model has no chart context.
        if (exporter != null) {
            exporter.repaint(true);
        }
    }
}
