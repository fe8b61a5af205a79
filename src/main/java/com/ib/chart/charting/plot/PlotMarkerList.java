/*
 * Holds markers drawn on top of the chart while they are being placed or edited, together with
 * pairs of axis markers. Pixel positions are turned into data values through the model. Each
 * change to the list or to a marker's place calls ChartPlot2.refresh so that updateChart draws the
 * list again. clear is the one change that does not trigger a refresh.
 */
package com.ib.chart.charting.plot;

import com.ib.chart.AxisLabelProvider;
import com.ib.chart.ChartMarkers;
import com.ib.chart.charting.ChartMarkerState;
import com.ib.chart.charting.ChartPainter;
import com.ib.chart.charting.axis.AxisLabel;
import com.ib.chart.charting.axis.QuoteAxis;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import cybezo.settings.ChartColorMgr;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartMarker;

import org.jfree.ui.RectangleEdge;

/**
 * Manages marker collection and axis elements
 */
public class PlotMarkerList {
	
    private final ChartPlot2 plot;
    private final ChartPlot model;
    /**
     * This is a raw ArrayList of TwsChartMarker objects. Duplicates are allowed, and remove drops
     * only the first equal entry.
     */
    private final List markers;

    public PlotMarkerList(final ChartPlot2 plotRef, final ChartPlot model) {
        this.markers = new ArrayList();
        this.plot = plotRef;
        this.model = model;
    }

    public void renderMarkers(final ChartColorMgr colorMgr, final ChartPainter painter) {
        for (final TwsChartMarker marker : (List<TwsChartMarker>) this.markers) {
            // Every entry is drawn in the TEMPORARY state, apart from the settings' own markers.
            ChartMarkers.drawMarker(marker, ChartMarkerState.TEMPORARY, this.model, colorMgr, painter);
            if (ChartPlot3.breakLoops) {
                break;
            }
        }
    }

    public void collectAxisLabels(final List targetList, final QuoteAxis axis, final RectangleEdge edge, final ChartColorMgr colorMgr, final ChartPainter painter) {
        for (final TwsChartMarker marker : (List<TwsChartMarker>) this.markers) {
            // Only markers that provide axis labels contribute, and a null label is skipped, so
            // targetList may gain fewer entries than there are markers.
            if (marker instanceof AxisLabelProvider) {
                final AxisLabel axisLabel = ((AxisLabelProvider) marker).createAxisLabel(axis, edge, colorMgr, painter);
                if (axisLabel != null) {
                    targetList.add(axisLabel);
                }
            }
            if (ChartPlot3.breakLoops) {
                break;
            }
        }
    }

    public void clear() {
        // No refresh follows, so cleared markers remain on screen until the next update.
        this.markers.clear();
    }

    public void add(final TwsChartMarker marker) {
        this.markers.add(marker);
        this.plot.refresh();
    }

    public void addAt(final double mouseX, final double mouseY, final ChartPlot3 plotArea, final Rectangle2D plotBounds, final TwsChartMarker marker) {
        final double dataX = this.model.valueFromJava2D(mouseX, plotBounds, plotArea);
        final double dataY = this.model.toDomainValue(mouseY, plotBounds, plotArea);
        this.moveTo(dataX, dataY, plotArea, marker);
    }

    public void moveTo(final double x, final double y, final ChartPlot3 referencePlot, final TwsChartMarker marker) {
        // A null marker or plot leaves everything as it was and skips the refresh.
        if (marker != null && referencePlot != null) {
            marker.setPosition(x, y);
            marker.setPlotId(referencePlot.getPlotId());
            this.plot.refresh();
        }
    }

    public void remove(final TwsChartMarker marker) {
        this.markers.remove(marker);
        this.plot.refresh();
    }

    public void addAxisPair(final double mouseX, final double mouseY, final Rectangle2D plotBounds, final TwsAxisMarker primaryMarker, final TwsAxisMarker secondaryMarker) {
        // Both markers start at the same data point on the primary plot, whatever plot the mouse
        // is over.
        final double dataX = this.model.valueFromJava2D(mouseX, plotBounds, this.model.getPrimaryPlot());
        final double dataY = this.model.toDomainValue(mouseY, plotBounds, this.model.getPrimaryPlot());
        primaryMarker.setPosition(dataX, dataY);
        secondaryMarker.setPosition(dataX, dataY);
        // The pair is added in order, primary first, and removeAxisPair takes both out with one
        // refresh.
        this.markers.add(primaryMarker);
        this.markers.add(secondaryMarker);
        this.plot.refresh();
    }

    public void removeAxisPair(final TwsAxisMarker primaryMarker, final TwsAxisMarker secondaryMarker) {
        this.markers.remove(primaryMarker);
        this.markers.remove(secondaryMarker);
        this.plot.refresh();
    }
}
