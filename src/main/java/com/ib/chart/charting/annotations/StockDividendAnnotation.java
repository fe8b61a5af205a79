package com.ib.chart.charting.annotations;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.plot.ChartPlot3;

import cybezo.settings.ConstantChartColor;

import jutils.ContractDetails;

/**
 * A stock dividend arrow labelled "SD <amount>" and placed at the target's time in milliseconds.
 */
class StockDividendAnnotation extends ArrowPointerAnnotation {

	StockDividendAnnotation(ChartPlot3 chartHost, double value, ContractDetails target, boolean labelAbove, ChartContext colorSource) {
		// Unlike the ratio arrows, the amount uses the amount format. The tooltip uses the
		// ex-dividend date label, and the target must not be null.
		super(chartHost, "SD " + DividendAnnotations.getAmountFormat().format(value), ArrowPointerAnnotation.formatTooltip(DividendAnnotations.getStockDividendLabel(), DividendAnnotations.getAmountFormat().format(value), DividendAnnotations.getExDividendLabel(), target),
				target.getTimeInMillis(), labelAbove, colorSource.getColor(ConstantChartColor.DIVIDEND));
	}
}
