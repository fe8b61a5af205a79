package com.ib.chart.charting.annotations;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.plot.ChartPlot3;

import cybezo.settings.ConstantChartColor;

import jutils.ContractDetails;

/**
 * A rights offer arrow labelled "R <ratio>" and placed at the target's time in milliseconds.
 */
class RightsOfferAnnotation extends ArrowPointerAnnotation {

	RightsOfferAnnotation(ChartPlot3 chartHost, double value, ContractDetails target, boolean labelAbove, ChartContext colorSource) {
		// The tooltip pairs the ratio with the rights offer date label. The target must not be
		// null, since its time is read. The colour is the shared dividend colour.
		super(chartHost, "R " + DividendAnnotations.formatRatio(value), ArrowPointerAnnotation.formatTooltip(DividendAnnotations.getRightsOfferLabel(), DividendAnnotations.formatRatio(value), DividendAnnotations.getRightsOfferDateLabel(), target),
				target.getTimeInMillis(), labelAbove, colorSource.getColor(ConstantChartColor.DIVIDEND));
	}
}
