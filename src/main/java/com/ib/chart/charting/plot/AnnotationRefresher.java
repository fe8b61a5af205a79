/*
 * Extends sloped line annotations so that their right end reaches the current time of their plot
 * while keeping their slope. It then redraws the chart once if any annotation changed. It reads a
 * snapshot array of the settings' annotations, and ChartPlot2 runs it from its delayed task.
 */
package com.ib.chart.charting.plot;

import belvalio.chart.TwsChartAnnotation;

/**
 * A class that refreshes the annotations.
 */
class AnnotationRefresher implements Runnable {
    final ChartPlot2 plot;

    AnnotationRefresher(final ChartPlot2 parentPlot) {
        this.plot = parentPlot;
    }

    @Override
    public void run() {
        // Without a timeline axis no span can be measured, so nothing is changed.
        if (this.plot.getChartData().getTimelineAxis() == null) {
            return;
        }
        final Object[] annotationArray = this.plot.getSettings().getAnnotations().toArray();
        boolean someChangeHappened = false;
        for (int i = 0; i < annotationArray.length; ++i) {
            final TwsChartAnnotation annotation = (TwsChartAnnotation) annotationArray[i];
            // This is 0 when the annotation's plot is not found or has no data area.
            final long currentTime = this.plot.resolveAnnotationTime(annotation.getPlotId());
            final long startTime = (long) Math.max(annotation.getX1(), annotation.getX2());
            // extend annotations that end before the plot's current end time
            if (startTime < currentTime && annotation.getX1() != annotation.getX2()) {
                // A line with x1 == x2 is skipped by the test above. startsLeft picks which stored
                // point is the left one, so a line drawn right to left keeps its left point fixed
                // too.
                final boolean startsLeft = annotation.getX2() > annotation.getX1();
                final long leftSide = (long) (startsLeft ? annotation.getX1() : annotation.getX2());
                final long rightSide = (long) (startsLeft ? annotation.getX2() : annotation.getX1());
                final double yStart = startsLeft ? annotation.getY1() : annotation.getY2();
                final double axisWidth = currentTime;
                final double totalWidthPixels = rightSide - leftSide;
                // The span of each time width is subtracted before the slope is applied. For
                // example, if getSpan gave 0, a line from (100, 10) to (200, 20) extended to time
                // 300 would end at 10 + 10 / 100 * 200 = 30.
                final double m = yStart + ((startsLeft ? annotation.getY2() : annotation.getY1()) - yStart) / (totalWidthPixels - this.plot.getChartData().getTimelineAxis().getSpan(leftSide, rightSide)) * (currentTime - leftSide - this.plot.getChartData().getTimelineAxis().getSpan(leftSide, currentTime));
                annotation.setPoints(startsLeft ? annotation.getX1() : annotation.getX2(), yStart, axisWidth, m);
                someChangeHappened = true;
            }
            if (ChartPlot3.breakLoops) {
                break;
            }
        }
        if (someChangeHappened) {
            // Because FLAG_REFRESH is set, updateChart skips scheduleAnnotationRefresh, so this
            // redraw does not restart the timer from inside its own run.
            this.plot.updateChart(ChartPlot2.FLAG_REFRESH | ChartPlot2.FLAG_REPAINT);
        }
    }
}
