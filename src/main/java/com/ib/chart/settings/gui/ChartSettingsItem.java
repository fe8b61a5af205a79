package com.ib.chart.settings.gui;

/**
 * The chart setting (such as a marker's settings) a chart tool is editing; null while none is.
 */
public interface ChartSettingsItem {
}
