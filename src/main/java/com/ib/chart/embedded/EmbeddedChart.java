/*
 * Pairs a chart handle with an embedded model built during construction, and exposes the model's
 * panel as the view. The static closing flag is shared by all instances and lets ChartTaskRunner
 * stop between tasks.
 */
package com.ib.chart.embedded;

import com.ib.chart.gui.AbstractChartPanel;

import belvalio.chart.ChartWindowSetting;

public class EmbeddedChart {
	private final trader.common.chart.ChartHandle chart;
	private final EmbeddedChartModel model;
	public static boolean closing;

   
	public trader.common.chart.ChartHandle getChart() {
		return this.chart;
    }
    
    public trader.common.chart.ChartModel getModel() {
    	return model;
    }
    
    public AbstractChartPanel getView() {
    	return this.model.getPanel();
    }
	
	public EmbeddedChart(trader.common.chart.ChartHandle chart, String iconKey) {
		this(chart, iconKey, null);
	}
	
	public EmbeddedChart(trader.common.chart.ChartHandle chart, String iconKey, ChartWindowSetting wSettings) {
		super();
		this.chart = chart;
		this.model = createModel(iconKey, wSettings);
	}
	
	
	/**
	 * Called from the constructor, so an override runs before a subclass's own fields are set.
	 */
	protected EmbeddedChartModel createModel(String iconKey, ChartWindowSetting wSettings) {
		return new EmbeddedChartModel(this, iconKey, wSettings);
	}
	
	
	public String getName() {
		return this.chart.getName();
	}
	
	
}
