package com.ib.chart;

/**
 * Work a chart window runs on the event thread after it is (re)loaded: either a visit of each of
 * its subcharts (SubchartVisitor) or the restore of all of them with one result (RestoreListener).
 */
public interface RestoreCallback {
}
