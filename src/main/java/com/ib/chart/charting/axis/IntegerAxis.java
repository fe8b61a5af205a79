/*
 * Numeric axis built when the time settings ask for an integer scale. It uses integer tick units
 * when the axis settings enable them and never forces zero into the auto range. A configured
 * format override resolves to the compact or standard number format.
 */
package com.ib.chart.charting.axis;

import java.text.NumberFormat;

import jclient.Contract2;
import jclient.NumberFormats;

import cybezo.data.series.DataSeries;

import belvalio.chart.TwsGraphSettings;

import org.jfree.chart.axis.NumberAxis;

import com.ib.chart.charting.ChartContext2;

/**
 * Axis that can use integer ticks.
 *
 */
public class IntegerAxis extends ChartAxis {
	public IntegerAxis(int paneIndex, String title, ChartContext2 ct, DataSeries ds, TwsGraphSettings tgs, Contract2 contract) {
		// Passes false for the realtime mode, so this axis never runs in live quote mode.
		super(false, paneIndex, contract, title, ct, ds, tgs);
		if (getAxisSettings().isIntegerTicks()) {
			setStandardTickUnits(NumberAxis.createIntegerTickUnits());
		}
	}

	@Override
	public void updateTickUnits(double lastClose) {
		// override the default behavior
		setAutoRangeIncludesZero(false);
	}

	@Override
	public NumberFormat getNumberFormatOverride() {
		if (getAxisSettings().hasFormatOverride()) {
			if (getChartContext().getChartSettings().getFormatSettings().isCompact()) {
				return NumberFormats.COMPACT;
			}

			return NumberFormats.STANDARD;
		}

		return super.getNumberFormatOverride();
	}
}
