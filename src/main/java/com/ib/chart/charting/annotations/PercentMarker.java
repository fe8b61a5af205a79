package com.ib.chart.charting.annotations;

/**
 * Marks a chart annotation whose label states an amount, such as a dividend arrow.
 */
interface PercentMarker {
}
