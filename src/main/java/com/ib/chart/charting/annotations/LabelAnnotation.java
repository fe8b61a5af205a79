package com.ib.chart.charting.annotations;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.ChartMarkerState;
import com.ib.chart.charting.plot.ChartPlot;

import cybezo.settings.ChartColorMgr;

import belvalio.chart.TwsTextAnnotation;

/**
 * The text annotation of a chart under the name the chart's markers draw it by.
 */
public class LabelAnnotation extends TextAnnotation {

    public LabelAnnotation(TwsTextAnnotation annotation, ChartColorMgr colorMgr, ChartContext chartModel, ChartPlot axisMapper, ChartMarkerState markerState) {
        // All arguments go unchanged to TextAnnotation.
        super(annotation, colorMgr, chartModel, axisMapper, markerState);
    }
}
