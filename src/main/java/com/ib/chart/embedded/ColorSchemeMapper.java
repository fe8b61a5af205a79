/*
 * Resolves chart colours so that the background, plot, panel and tooltip backgrounds all use the
 * colour manager's background. Every other key falls back to the shared ChartColors palette.
 */
package com.ib.chart.embedded;

import com.ib.chart.charting.ChartColorResolver;
import com.ib.chart.charting.ChartColors;

import java.awt.Color;

import cybezo.settings.ChartColorMgr;
import cybezo.settings.ChartDisplayColor;
import cybezo.settings.ConstantChartColor;

class ColorSchemeMapper extends ChartColorResolver {

	final ChartWindowManager owner;
	final ChartColorMgr colorMgr;
	
	ColorSchemeMapper(ChartWindowManager owner, ChartColorMgr colorMgr) {
		super();
		this.owner = owner;
		this.colorMgr = colorMgr;
	}
	
	
	@Override
	public Color getColor(ChartDisplayColor key) {
		// Keys are compared by identity, so only these exact constants are overridden.
		if (key == ConstantChartColor.BACKGROUND) {
			return this.colorMgr.getBackground().toColor();
		}
		if (key == ConstantChartColor.PLOT_BACKGROUND) {
			return this.colorMgr.getBackground().toColor();
		}
		if (key == ConstantChartColor.PANEL_BACKGROUND) {
			return this.colorMgr.getBackground().toColor();
		}
		if (key == ConstantChartColor.TOOLTIP_BACKGROUND) {
			return this.colorMgr.getBackground().toColor();
		}
		return ChartColors.palette.getColor(key);
	}
	
	
	
}
