package com.ib.chart.gui;

import java.util.List;

import com.ib.chart.charting.gui.HmdsChartPanel;

/**
 * A chart panel as the annotations, the study dialogs and the settings panel see it: the
 * component it draws in, the keys of its graphs, and a reload after its settings changed.
 */
public interface ChartView {

	/** The component the chart is drawn in. */
	HmdsChartPanel getChartPanel();

	/** The keys of the graphs the chart shows. */
	List getGraphKeys();

	/** Loads the chart again, with its current settings. */
	void reload();
}
