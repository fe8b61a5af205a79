/*
 * Clears the annotations of a plot by updating the items of three lists through an
 * AnnotationRenderer with the state argument false. applyAll passes all three lists to the
 * renderer in one static call. applyEach walks text annotations, then chart annotations, then
 * markers, and makes one per-item call for each. Both methods report true.
 */
package com.ib.chart.charting.plot;

import java.util.Iterator;

import com.ib.chart.charting.ChartComponentBase;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsListOfAnnotations;
import belvalio.chart.TwsListOfMarkers;
import belvalio.chart.TwsListOfTextAnnotations;
import belvalio.chart.TwsTextAnnotation;

class AnnotationClearTask
extends ChartComponentBase {
    /**
     * Any of the three lists may be null. While ChartPlot3.flag is false, applyEach skips a null
     * text or chart list and stops early when the marker list is null.
     */
    final TwsListOfTextAnnotations textAnnotations;
    final TwsListOfAnnotations chartAnnotations;
    final TwsListOfMarkers markers;
    final AnnotationRenderer owner;

    AnnotationClearTask(AnnotationRenderer owner, TwsListOfTextAnnotations textAnnotations, TwsListOfAnnotations chartAnnotations, TwsListOfMarkers markers) {
        this.owner = owner;
        this.textAnnotations = textAnnotations;
        this.chartAnnotations = chartAnnotations;
        this.markers = markers;
    }

    /**
     * Batch form: the renderer gets every list at once, with the same false value that applyEach
     * passes per item.
     */
    public boolean applyAll() {
        AnnotationRenderer.updateAll(this.owner, false, this.textAnnotations, this.chartAnnotations, this.markers);
        return true;
    }

    public boolean applyEach() {
        boolean flag = ChartPlot3.flag;
        AnnotationClearTask annotationClearTask = this;
        if (!flag) {
            if (annotationClearTask.textAnnotations != null) {
                Iterator iterator = this.textAnnotations.iterator();
                // While ChartPlot3.flag is false the loop continues through every item. Otherwise
                // it breaks after the first one.
                while (iterator.hasNext()) {
                    TwsTextAnnotation twsTextAnnotation = (TwsTextAnnotation) iterator.next();
                    this.owner.updateTextAnnotation(twsTextAnnotation, false);
                    if (!flag) continue;
                    break;
                }
            }
            annotationClearTask = this;
        }
        if (!flag) {
            if (annotationClearTask.chartAnnotations != null) {
                Iterator iterator = this.chartAnnotations.iterator();
                while (iterator.hasNext()) {
                    TwsChartAnnotation twsChartAnnotation = (TwsChartAnnotation) iterator.next();
                    this.owner.updateAnnotation(twsChartAnnotation, false);
                    if (!flag) continue;
                    break;
                }
            }
            // A null marker list ends the pass here, after the text and chart annotations have
            // already been updated.
            if (this.markers == null) {
                return true;
            }
        }
        for (TwsAxisMarker twsAxisMarker : (Iterable<TwsAxisMarker>) this.markers) {
            this.owner.updateMarker(twsAxisMarker, false);
            if (!flag) continue;
            break;
        }
        return true;
    }
}
