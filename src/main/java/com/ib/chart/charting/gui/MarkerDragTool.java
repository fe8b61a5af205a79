package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.plot.ChartPlot2;
import com.ib.chart.charting.plot.ChartPlot3;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartMarker;

/**
 * Drags a marker of the plot to the mouse; when select is set, the chart takes the marker as its
 * selected one once it is dropped.
 */
class MarkerDragTool extends PlotTool {
    private final ChartContext2 chart;
    private final TwsChartMarker marker;
    private final boolean select;

    MarkerDragTool(ChartContext2 chart, ChartPlot2 plot, TwsChartMarker marker, boolean select) {
        super(plot);
        this.chart = chart;
        this.marker = marker;
        this.select = select;
    }

    @Override
    public Cursor getCursor() {
        return CursorTypes.MARKER_CURSOR;
    }

    @Override
    public void onPress(MouseEvent ev, Rectangle2D rt, ChartPlot3 plot) {
        // The plot under the press is kept, and the marker is put into editing before any move
        // reaches it.
        setPlot(plot);
        getContext().beginEditing(marker);
    }

    @Override
    public void onDrag(MouseEvent ev, Rectangle2D rt, ChartPlot3 plot) {
        move(ev, rt, plot);
        getContext().repaint();
    }

    @Override
    public void onRelease(MouseEvent ev, Rectangle2D rt, ChartPlot3 plot) {
        move(ev, rt, plot);
        // Editing ends before the move is reported; selection, when asked for, comes last.
        getContext().finishEditing(marker);
        getContext().markerMoved(marker);
        if (select) {
            chart.setSelectedMarker(marker);
        }
    }

    @Override
    public void cancel() {
        // A cancelled drag leaves the marker where the last drag step put it; only editing ends.
        getContext().finishEditing(marker);
        getContext().repaint();
    }

    private void move(MouseEvent ev, Rectangle2D rt, ChartPlot3 plot) {
        // Events outside any plot or data area do not move the marker.
        if (plot == null || rt == null) {
            return;
        }
        // Axis markers move by the time and price under the mouse; other markers take the raw
        // pixels along with the area.
        if (marker instanceof TwsAxisMarker) {
            getContext().moveAxisMarker((TwsAxisMarker) marker, convertX(ev.getX(), rt, plot), convertY(ev.getY(), rt, plot), plot);
        } else {
            getContext().moveMarker(ev.getX(), ev.getY(), rt, plot, marker);
        }
    }
}
