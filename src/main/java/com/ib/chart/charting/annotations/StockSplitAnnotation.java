package com.ib.chart.charting.annotations;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.plot.ChartPlot3;

import cybezo.settings.ConstantChartColor;

import jutils.ContractDetails;

/**
 * A stock split arrow labelled "S <ratio>" and placed at the target's time in milliseconds.
 */
class StockSplitAnnotation extends ArrowPointerAnnotation {

	StockSplitAnnotation(ChartPlot3 chartHost, double value, ContractDetails target, boolean labelAbove, ChartContext colorSource) {
		// The ratio is formatted as for the other ratio arrows, and the split date label goes in
		// the tooltip. The target must not be null; the colour is the dividend colour.
		super(chartHost, "S " + DividendAnnotations.formatRatio(value), ArrowPointerAnnotation.formatTooltip(DividendAnnotations.getStockSplitLabel(), DividendAnnotations.formatRatio(value), DividendAnnotations.getSplitDateLabel(), target),
				target.getTimeInMillis(), labelAbove, colorSource.getColor(ConstantChartColor.DIVIDEND));
	}
}
