package com.ib.chart.charting;

/**
 * Base of the edits that a chart applies to its plot's annotations and markers as one step (a
 * clear, a removal, a toggle). Each edit keeps what it changes and offers its own ways to apply it.
 */
public abstract class ChartComponentBase {
}
