/*
 * Builds a dividend arrow at the target's time in milliseconds, coloured with the context's
 * DIVIDEND colour. The label is "D " plus the formatted amount, and the tooltip pairs a
 * cash-dividend line with an ex-dividend line that shows the target's display string.
 */
package com.ib.chart.charting.annotations;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.plot.ChartPlot3;

import cybezo.settings.ConstantChartColor;

import jutils.ContractDetails;
import jutils.StringUtils;

class PercentArrowAnnotation extends ArrowPointerAnnotation implements PercentMarker {
	
	PercentArrowAnnotation(ChartPlot3 chartHost, double amount, String unit, ContractDetails target, boolean labelAbove, ChartContext colorSource) {
		super(chartHost, new StringBuilder().append("D ").append(formatValue(amount, unit)).toString(), ArrowPointerAnnotation.formatTooltip(DividendAnnotations.getCashDividendLabel(), formatValue(amount, unit), DividendAnnotations.getExDividendLabel(), target), target
				.getTimeInMillis(), labelAbove, colorSource.getColor(ConstantChartColor.DIVIDEND));
	}
	
	/**
	 * Unmirrored, an amount whose ×100 value has a fraction uses the shared amount format (0.125
	 * gives 12.5). Otherwise it uses String.valueOf (0.25 gives 25.0 and prints "0.25"). A
	 * non-empty unit is added after a space. Mirrored, the unit is returned unchanged.
	 */
	private static String formatValue(final double amount, final String unit) {
		final boolean mirror = ArrowPointerAnnotation.mirrored;
		String result = null;
		final double percent = amount * 100.0;
		double test = (int) percent;
		if (!mirror) {
			if (test != percent) {
				result = DividendAnnotations.getAmountFormat().format(amount);
			}  else {
				test = amount;
				result = String.valueOf(test);
			} 
		} else {
			result = String.valueOf(test);
		}
		String value = unit;
		if (!mirror) {
			if (StringUtils.isNotEmpty(value)) {
				final StringBuilder sb = new StringBuilder();
				sb.append(result).append(" ").append(unit);
				result = sb.toString();
			}
			value = result;
		}
		return value;
	}
}
