package com.ib.chart.settings.gui;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import com.ib.chart.charting.ChartContext2;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import solleza.settings.TimeSettings;

/**
 * Applies a data type (time settings) to a graph of a chart, among the types the editor was given.
 */
public class SettingsEditor {
	private final ChartContext2 chart;
	private final TwsChartSettings settings;
	private final TwsGraphSettings graph;
	private final List<TimeSettings> types;

	public SettingsEditor(ChartContext2 chart, TwsChartSettings settings, TwsGraphSettings graph, TimeSettings[] types) {
		this.chart = chart;
		this.settings = settings;
		this.graph = graph;
		// This is a fixed-size list over the given array; the array must not be null.
		this.types = Arrays.asList(types);
	}

	public TwsChartSettings getSettings() {
		return settings;
	}

	/**
	 * Gives the graph the type. Returns false, and leaves the graph as it is, when the type is not
	 * one of the editor's, or the graph already shows it.
	 */
	public boolean update(TimeSettings type) {
		if (type == null || !types.contains(type))
			return false;
		// This is compared by identity, while the membership test above uses equals.
		if (type == graph.getTimeSettings())
			return false;
		graph.setTimeSettings(type);
		return true;
	}

	/**
	 * Draws the chart again after a change; the changed types mark it dirty. A redraw refreshes it
	 * at once, a reload has its data loaded again.
	 */
	public void refresh(Set changed, boolean redraw, boolean reload) {
		if (chart == null)
			return;
		// Only a non-empty set of changes marks the chart dirty.
		if (changed != null && !changed.isEmpty())
			chart.setDirty(true);
		// A reload resets before it refreshes, and it refreshes even without a redraw.
		if (reload)
			chart.reset();
		if (redraw || reload)
			chart.refresh();
	}
}
