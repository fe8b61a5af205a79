package com.ib.chart.charting.plot;

import org.jfree.chart.annotations.XYAnnotation;
import org.jfree.chart.plot.Marker;
import org.jfree.ui.Layer;

/**
 * A pane of a chart that markers and annotations are drawn on: a plot of the chart, or the chart's
 * main plot.
 */
public interface PanePlot {

    void addAnnotation(XYAnnotation annotation);

    /**
     * index picks which of the pane's marker sets takes the marker; layer draws it in front of or
     * behind the data.
     */
    void addRangeMarker(int index, Marker marker, Layer layer);

    void addDomainMarker(int index, Marker marker, Layer layer);
}
