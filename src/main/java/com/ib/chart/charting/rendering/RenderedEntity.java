package com.ib.chart.charting.rendering;

/**
 * Marks a chart entity that a renderer drew for a data item.
 */
public interface RenderedEntity {
}
