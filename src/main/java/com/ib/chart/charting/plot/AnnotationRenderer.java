package com.ib.chart.charting.plot;

import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import solleza.HmdsDataMgr;

import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ChartColorMgr;

import belvalio.chart.ChartArrow;
import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsChartMarker;
import belvalio.chart.TwsListOfAnnotations;
import belvalio.chart.TwsListOfMarkers;
import belvalio.chart.TwsListOfTextAnnotations;
import belvalio.chart.TwsTextAnnotation;

import com.ib.chart.ChartMarkers;
import com.ib.chart.charting.ChartMarkerState;
import com.ib.chart.charting.ChartPainter;

/**
 * The markers a user drew on a plot (trend lines, text boxes, axis markers): it keeps them in
 * their layers, draws them, finds the one under the mouse and keeps the selection. Changes redraw
 * the plot.
 */
public class AnnotationRenderer {
    /** Pixels around a marker that still count as a hit. */
    private static final int HIT_TOLERANCE = 4;

    private final ChartPlot2 plot;
    private final HmdsDataMgr dataProvider;
    private final ChartPlot model;
    private final List<TwsChartMarker> markers = new ArrayList<TwsChartMarker>();
    private final Map<TwsChartMarker, Integer> layers = new HashMap<TwsChartMarker, Integer>();
    private TwsChartMarker selected;
    private boolean markersEnabled = true;
    private boolean markersVisible = true;
    private boolean interactive = true;
    private boolean annotationsLocked;

    public AnnotationRenderer(ChartPlot2 plot, HmdsDataMgr dataProvider, ChartPlot model) {
        this.plot = plot;
        this.dataProvider = dataProvider;
        this.model = model;
    }

    //=========================================================================
    // drawing

    /** Draws the markers, lower layers first, the selected one in the selected state. */
    public void render(ChartColorMgr colorMgr, ChartPainter painter) {
        // Markers must be both enabled and visible to be drawn; findMarker uses the same rule for
        // hits.
        if (!markersEnabled || !markersVisible)
            return;
        for (TwsChartMarker marker : layered()) {
            ChartMarkerState state = marker == selected ? ChartMarkerState.SELECTED : ChartMarkerState.NORMAL;
            ChartMarkers.drawMarker(marker, state, model, colorMgr, painter);
        }
    }

    /** The markers, the lines of the price alerts on the chart's contract first, lower layers first. */
    private synchronized List<TwsChartMarker> layered() {
        // A copy, so drawing and hit tests walk the list outside the lock while markers change.
        List<TwsChartMarker> list = new ArrayList<TwsChartMarker>(markers);
        if (dataProvider != null && dataProvider.getModel() != null)
            list.addAll(0, dataProvider.getModel().getAlertSettings().getMarkers().getAll());
        Collections.sort(list, new Comparator<TwsChartMarker>() {
            public int compare(TwsChartMarker a, TwsChartMarker b) {
                return Integer.compare(layerOf(a), layerOf(b));
            }
        });
        return list;
    }

    private int layerOf(TwsChartMarker marker) {
        Integer layer = layers.get(marker);
        // A marker without a layer counts as layer 0, so negative layers go below it.
        return layer == null ? 0 : layer.intValue();
    }

    private void repaint() {
        // Callers request this only after leaving their synchronized block, so the redraw never
        // runs while the marker lists are held.
        plot.updateChart(ChartPlot2.FLAG_REPAINT);
    }

    //=========================================================================
    // markers

    public void addMarker(TwsChartMarker marker) {
        addMarker(marker, false);
    }

    /** Adds the marker (once); it becomes the selection when asked. */
    public void addMarker(TwsChartMarker marker, boolean selectImmediately) {
        synchronized (this) {
            // The contains check keeps each marker in the list once; the selection is still set
            // when it was already there.
            if (!markers.contains(marker))
                markers.add(marker);
            if (selectImmediately)
                selected = marker;
        }
        repaint();
    }

    public void removeMarker(TwsChartMarker marker) {
        removeMarker(marker, true);
    }

    /** Removes the marker; with includeSelected the selection is cleared when it was this one. */
    public void removeMarker(TwsChartMarker marker, boolean includeSelected) {
        synchronized (this) {
            markers.remove(marker);
            // The layer goes with the marker, so adding it again starts it at layer 0.
            layers.remove(marker);
            if (includeSelected && selected == marker)
                selected = null;
        }
        repaint();
    }

    /** Drops every marker and the selection. */
    public void resetMarkers() {
        synchronized (this) {
            markers.clear();
            layers.clear();
            selected = null;
        }
        repaint();
    }

    public void showAllMarkers(boolean refresh) {
        // Visibility is kept apart from markersEnabled; either one false hides the markers and
        // stops hits.
        markersVisible = true;
        if (refresh)
            repaint();
    }

    public void hideAllMarkers(boolean refresh) {
        markersVisible = false;
        if (refresh)
            repaint();
    }

    public void setMarkersEnabled(boolean enabled) {
        markersEnabled = enabled;
        repaint();
    }

    /** While false, no marker can be hit or selected. */
    public void setMarkersInteractive(boolean selectable) {
        interactive = selectable;
        // Only when a marker was selected does clearSelection redraw; otherwise nothing is
        // repainted.
        if (!selectable)
            clearSelection();
    }

    /** Locked annotations cannot be moved. */
    public synchronized void setAnnotationsLocked(boolean locked) {
        annotationsLocked = locked;
        // Only markers in the list now are changed; markers added later and alert lines keep their
        // own movable flag.
        for (TwsChartMarker marker : markers) {
            if (marker instanceof TwsChartAnnotation || marker instanceof TwsTextAnnotation)
                marker.setMovable(!locked);
        }
    }

    public boolean isAnnotationsLocked() {
        return annotationsLocked;
    }

    public void setMarkerLayer(TwsChartMarker marker, int layer) {
        synchronized (this) {
            // Any int is allowed; higher layers are drawn later, so on top, and are tested first.
            layers.put(marker, Integer.valueOf(layer));
        }
        repaint();
    }

    public void setMarkerColor(TwsChartMarker marker, AdjustableChartColor color) {
        marker.setColor(color);
        repaint();
    }

    public void setAnnotationArrow(TwsChartAnnotation annotation, TwsChartAnnotation.ArrowEnd endpoint, ChartArrow arrow) {
        endpoint.modify(annotation, arrow);
        repaint();
    }

    /** Puts an arrow head on that end of the line, or takes the one there off. */
    public void setAnnotationArrowEnd(TwsChartAnnotation annotation, TwsChartAnnotation.ArrowEnd endpoint) {
        // Toggles: a bare end gets a new default arrow, an end with an arrow loses it.
        endpoint.modify(annotation, endpoint.access(annotation) == null ? new ChartArrow() : null);
        repaint();
    }

    //=========================================================================
    // selection

    public synchronized TwsChartMarker getSelected() {
        return selected;
    }

    public void clearSelection() {
        synchronized (this) {
            // No redraw when nothing was selected.
            if (selected == null)
                return;
            selected = null;
        }
        repaint();
    }

    public void deselectAll() {
        clearSelection();
    }

    /** A click selects the marker under it, or clears the selection. */
    public void handleClick(int mouseX, int mouseY, Rectangle2D plotBounds, ChartPlot3 plotArea) {
        // The hit test runs outside the lock; a miss makes the selection null.
        TwsChartMarker hit = findMarker(mouseX, mouseY, plotBounds, plotArea);
        synchronized (this) {
            // Clicking the selected marker again keeps it and skips the redraw.
            if (hit == selected)
                return;
            selected = hit;
        }
        repaint();
    }

    /** The marker under the point on the plot, or null. */
    public TwsChartMarker hitTestMarker(int mouseX, int mouseY, Rectangle2D plotBounds, ChartPlot3 plotArea,
            ChartColorMgr colorMgr, ChartPainter painter) {
        return findMarker(mouseX, mouseY, plotBounds, plotArea);
    }

    /**
     * Tests the markers of the plot, top layer first. Distances are measured in data units scaled
     * so that HIT_TOLERANCE pixels count as one.
     */
    private TwsChartMarker findMarker(int mouseX, int mouseY, Rectangle2D bounds, ChartPlot3 plotArea) {
        if (!interactive || !markersEnabled || !markersVisible || plotArea == null)
            return null;
        double x = model.valueFromJava2D(mouseX, bounds, plotArea);
        double y = model.toDomainValue(mouseY, bounds, plotArea);
        // One tolerance in data units per axis: if 4 pixels span 0.5 in price, tolY is 0.5 and a
        // price of 101 scales to 202, so one scaled unit is 4 pixels.
        double tolX = Math.abs(model.valueFromJava2D(mouseX + HIT_TOLERANCE, bounds, plotArea) - x);
        double tolY = Math.abs(model.toDomainValue(mouseY + HIT_TOLERANCE, bounds, plotArea) - y);
        // A zero tolerance would make the scaled coordinates divide by zero, so such a plot
        // reports no hit.
        if (tolX == 0 || tolY == 0)
            return null;
        List<TwsChartMarker> list = layered();
        // Reversed so the top layer is tested first and the marker drawn on top wins.
        Collections.reverse(list);
        for (TwsChartMarker marker : list) {
            // A marker or plot without a plot id matches every plot.
            if (marker.getPlotId() != null && plotArea.getPlotId() != null && !marker.getPlotId().equals(plotArea.getPlotId()))
                continue;
            if (hits(marker, x / tolX, y / tolY, tolX, tolY))
                return marker;
        }
        return null;
    }

    private static boolean hits(TwsChartMarker marker, double px, double py, double tolX, double tolY) {
        if (marker instanceof TwsAxisMarker) {
            TwsAxisMarker m = (TwsAxisMarker) marker;
            double lo = Math.min(m.getValue(), m.getEndValue()) / tolY;
            double hi = Math.max(m.getValue(), m.getEndValue()) / tolY;
            // Axis markers test only y: the band between value and endValue, widened by one
            // tolerance on each side.
            return py >= lo - 1 && py <= hi + 1;
        }
        if (marker instanceof TwsChartAnnotation) {
            TwsChartAnnotation a = (TwsChartAnnotation) marker;
            // Within one scaled unit of the segment, roughly HIT_TOLERANCE pixels on each axis.
            return Line2D.ptSegDist(a.getX1() / tolX, a.getY1() / tolY, a.getX2() / tolX, a.getY2() / tolY, px, py) <= 1;
        }
        if (marker instanceof TwsTextAnnotation) {
            TwsTextAnnotation t = (TwsTextAnnotation) marker;
            // Only the anchor point of a text box counts, not the extent of its text.
            return Math.abs(t.getX() / tolX - px) <= 1 && Math.abs(t.getY() / tolY - py) <= 1;
        }
        // Any other marker type is never hit.
        return false;
    }

    //=========================================================================
    // updates from the settings

    /** Shows (true) or drops (false) the text box. */
    public void updateTextAnnotation(TwsTextAnnotation annotation, boolean shown) {
        update(annotation, shown);
    }

    public void updateAnnotation(TwsChartAnnotation annotation, boolean shown) {
        update(annotation, shown);
    }

    public void updateMarker(TwsAxisMarker marker, boolean shown) {
        update(marker, shown);
    }

    private void update(TwsChartMarker marker, boolean shown) {
        if (shown)
            addMarker(marker, false);
        else
            removeMarker(marker, true);
    }

    /** Shows or drops all of the lists at once; each list may be null. One redraw follows. */
    static void updateAll(AnnotationRenderer owner, boolean shown, TwsListOfTextAnnotations texts,
            TwsListOfAnnotations annotations, TwsListOfMarkers markers) {
        // One lock over all lists and a single redraw, where update would redraw once per marker.
        synchronized (owner) {
            owner.updateAllQuietly(shown, texts);
            owner.updateAllQuietly(shown, annotations);
            owner.updateAllQuietly(shown, markers);
        }
        owner.repaint();
    }

    static void updateMarkers(AnnotationRenderer owner, boolean shown, TwsListOfMarkers markers) {
        synchronized (owner) {
            owner.updateAllQuietly(shown, markers);
        }
        owner.repaint();
    }

    /**
     * Caller must hold the lock. Every element must be a TwsChartMarker, or the cast throws part
     * way through the list.
     */
    private void updateAllQuietly(boolean shown, List list) {
        if (list == null)
            return;
        for (Iterator i = list.iterator(); i.hasNext();) {
            TwsChartMarker marker = (TwsChartMarker) i.next();
            if (shown) {
                // Same rules as addMarker and removeMarker, without the redraw.
                if (!markers.contains(marker))
                    markers.add(marker);
            } else {
                markers.remove(marker);
                layers.remove(marker);
                if (selected == marker)
                    selected = null;
            }
        }
    }

    public HmdsDataMgr getDataProvider() {
        return dataProvider;
    }
}
