package com.ib.chart.settings.gui;

/**
 * What the chart's context menu is told about the tooltip under the mouse when it opens (such as
 * the name and colour of a hovered colour), so it can offer items for it.
 */
public interface TooltipInfo {
}
