package com.ib.chart.charting.annotations;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.plot.ChartPlot3;

import cybezo.settings.ConstantChartColor;

import jutils.ContractDetails;

/**
 * A spin-off arrow labelled "SO <ratio>" and placed at the target's time in milliseconds.
 */
class SpinOffAnnotation extends ArrowPointerAnnotation {

	SpinOffAnnotation(ChartPlot3 chartHost, double value, ContractDetails target, boolean labelAbove, ChartContext colorSource) {
		// Like the other corporate-action arrows, it uses the dividend colour. The tooltip pairs
		// the ratio with the spin-off date label, and the target must not be null.
		super(chartHost, "SO " + DividendAnnotations.formatRatio(value), ArrowPointerAnnotation.formatTooltip(DividendAnnotations.getSpinOffLabel(), DividendAnnotations.formatRatio(value), DividendAnnotations.getSpinOffDateLabel(), target),
				target.getTimeInMillis(), labelAbove, colorSource.getColor(ConstantChartColor.DIVIDEND));
	}
}
