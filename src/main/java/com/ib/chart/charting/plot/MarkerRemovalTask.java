/*
 * Updates a list of axis markers through an AnnotationRenderer with the state argument false,
 * either in one batch call (applyAll) or one call per marker (applyEach). Both methods report
 * true.
 */
package com.ib.chart.charting.plot;

import com.ib.chart.charting.ChartComponentBase;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsListOfMarkers;

class MarkerRemovalTask
extends ChartComponentBase {
    final TwsListOfMarkers markers;
    final AnnotationRenderer owner;

    MarkerRemovalTask(AnnotationRenderer owner, TwsListOfMarkers markers) {
        this.owner = owner;
        this.markers = markers;
    }

    public boolean applyAll() {
        AnnotationRenderer.updateMarkers(this.owner, false, this.markers);
        return true;
    }

    public boolean applyEach() {
        // There is no null check here, so applyEach requires a non-null marker list. While
        // ChartPlot3.flag is false, every marker is visited.
        for (TwsAxisMarker marker : (Iterable<TwsAxisMarker>) this.markers) {
            this.owner.updateMarker(marker, false);
            if (!ChartPlot3.flag) continue;
            break;
        }
        return true;
    }
}
