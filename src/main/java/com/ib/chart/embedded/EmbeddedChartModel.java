package com.ib.chart.embedded;

import com.ib.chart.gui.AbstractChartPanel;

import belvalio.chart.ChartWindowSetting;

/**
 * The model of a chart shown inside another view: the chart, the key of the icon the view shows
 * for it, the window settings it was made with (null for the defaults) and the panel that draws
 * it once the view has placed one.
 */
public class EmbeddedChartModel implements trader.common.chart.ChartModel {

	private final EmbeddedChart chart;
	private final String iconKey;
	private final ChartWindowSetting settings;
	/**
	 * Not final: it is set after construction by the view, and is null until then.
	 */
	private AbstractChartPanel panel;

	/**
	 * A null settings means the defaults; the panel starts null.
	 */
	public EmbeddedChartModel(EmbeddedChart chart, String iconKey, ChartWindowSetting settings) {
		this.chart = chart;
		this.iconKey = iconKey;
		this.settings = settings;
	}

	public EmbeddedChart getChart() {
		return chart;
	}

	public String getIconKey() {
		return iconKey;
	}

	public ChartWindowSetting getSettings() {
		return settings;
	}

	/** The panel that draws the chart; null until the view places one. */
	public AbstractChartPanel getPanel() {
		return panel;
	}

	public void setPanel(AbstractChartPanel panel) {
		this.panel = panel;
	}
}
