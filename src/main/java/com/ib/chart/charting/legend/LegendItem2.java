package com.ib.chart.charting.legend;

import java.awt.Color;

import belvalio.chart.TwsGraphSettings;

import cybezo.data.series.DataSeries;

import solleza.settings.TimeInterval;

/**
 * One row of a chart legend: a graph (or one series of it) with the name, colour and bar size it
 * is shown with. Rows sort by name, then by label.
 */
class LegendItem2 implements Comparable<LegendItem2> {
    /**
     * Must not be null: the label, bar size and state all read it.
     */
    private final TwsGraphSettings settings;
    private final DataSeries series;
    private final String name;
    private final Color color;
    private final double value;

    LegendItem2(TwsGraphSettings settings, DataSeries series, String name, Color color, double value) {
        this.settings = settings;
        this.series = series;
        this.name = name;
        this.color = color;
        this.value = value;
    }

    public TwsGraphSettings getSettings() {
        return settings;
    }

    /** The series the row stands for; null for a graph as a whole. */
    public DataSeries getSeries() {
        return series;
    }

    public String getName() {
        return name;
    }

    /** The name of the graph the row belongs to. */
    public String getLabel() {
        // Falls back to the row's name when the graph has no display name.
        return settings.getDisplayName() != null ? settings.getDisplayName() : name;
    }

    public Color getColor() {
        return color;
    }

    /** The value the row's series is scaled by; 1.0 when it is not. */
    public double getValue() {
        return value;
    }

    /** The bar size of the graph in minutes; 0 when it has none. */
    public int getTimeMinutes() {
        TimeInterval bar = settings.getBarSize();
        // Whole minutes, rounded down: a 90-second bar gives 1, a one-hour bar 60.
        return bar == null ? 0 : (int) (bar.getMillis() / 60000L);
    }

    /** Whether the graph has a bar size to show. */
    public boolean hasTimestamp() {
        return settings.getBarSize() != null;
    }

    /** The bar size as the legend shows it; empty when there is none. */
    public String getTimeLabel() {
        TimeInterval bar = settings.getBarSize();
        return bar == null ? "" : bar.toString();
    }

    /** Whether the row's graph is drawn. */
    public boolean isActive() {
        // Active means not hidden; isVisible asks the settings a separate question.
        return !settings.isHidden();
    }

    public boolean isVisible() {
        return settings.isVisible();
    }

    public int compareItems(LegendItem2 other) {
        // Names compare ignoring case; a null name sorts as the text "null".
        int c = String.CASE_INSENSITIVE_ORDER.compare(String.valueOf(name), String.valueOf(other.name));
        if (c == 0) {
            // Ties fall to the labels, this time with case counting.
            c = String.valueOf(getLabel()).compareTo(String.valueOf(other.getLabel()));
        }
        return c;
    }

    @Override
    public int compareTo(LegendItem2 other) {
        return compareItems(other);
    }
}
